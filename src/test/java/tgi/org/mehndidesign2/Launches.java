package tgi.org.mehndidesign2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tgi.org.mehndidesign2.util.IabHelper;

/** Test helper: the state a launch finds, a launch as Android makes it, and the exit dialog. */
final class Launches {

    /** Empty stored preferences, no recorded purchase and no held interstitial ad. */
    static AppPreferences freshPrefs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit, not apply, so the file is empty before AppPreferences reads it again.
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        // Drops the cached instance so getInstance below builds one over the cleared file.
        Field instance = AppPreferences.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        IabHelper.recordedPurchases.clear();
        // The field is static, so any instance clears it.
        new SecMainActivity().cleanInterstitialAd();
        return AppPreferences.getInstance(app);
    }

    /**
     * The next launch() then counts count + 1.
     */
    static AppPreferences launchesBefore(int count) throws Exception {
        AppPreferences prefs = freshPrefs();
        for (int i = 0; i < count; i++) prefs.incrementLaunchCount();
        return prefs;
    }

    static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Presses back and returns the exit dialog's view, null where none shows. */
    static View back(MainActivity activity) {
        activity.onBackPressed();
        // Runs posted work so the dialog fragment is added before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT")).getView();
    }
}
