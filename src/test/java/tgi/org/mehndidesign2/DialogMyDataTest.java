/*
 * Robolectric tests of the dialog MainActivity shows on back, found under the tag DIALOG_FRAGMENT.
 * The Launches helpers set the stored state first: a fresh state is expected to bring the rate
 * dialog, seven earlier launches the remove-ads dialog with the app list, and a premium state the
 * premium exit dialog. Purchases come from IabHelper's static recordedPurchases, which freshPrefs
 * clears.
 */
package tgi.org.mehndidesign2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tgi.org.mehndidesign2.Launches.back;
import static tgi.org.mehndidesign2.Launches.freshPrefs;
import static tgi.org.mehndidesign2.Launches.launch;
import static tgi.org.mehndidesign2.Launches.launchesBefore;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tgi.org.mehndidesign2.AlartDialog.DialogMyData;
import tgi.org.mehndidesign2.util.IabHelper;
import tgi.org.mehndidesign2.util.Purchase;

@RunWith(RobolectricTestRunner.class)
public class DialogMyDataTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * 13 names in the order the list must show them; the list repeats them.
     */
    private static final String[] APPS = {"Memo Pad Notes Taking", "Calculator Simple", "Super Amazing FlashLight Pro",
            "Calculator Plus Pro", "Notes Taking", "Multi Style Calculator", "Memo Pad Notes Taking Paid",
            "Calculator Simple Pro", "Latest Mehndi Designs", "Calculator Plus", "Super Amazing FlashLight",
            "Notes Taking Pro", "Multi Style Calculator Pro"};

    @Test
    public void rateDialogOnFirstLaunches() throws Exception {
        // A fresh first launch brings the rate dialog, where Later only finishes the activity.
        freshPrefs();
        MainActivity activity = launch().get();
        back(activity).findViewById(R.id.btnLater_1).performClick();
        assertTrue(activity.isFinishing());

        // Cleared again, so this is also a first launch; rating must turn the rate flag off and
        // open this app's store page.
        AppPreferences prefs = freshPrefs();
        activity = launch().get();
        back(activity).findViewById(R.id.btnrate_us_1).performClick();
        assertFalse(prefs.getAppRate());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "tgi.org.mehndidesign2", store.getDataString());
        assertTrue(activity.isFinishing());

        // Same prefs with the flag off: the third launch must show no dialog and still finish.
        activity = launch().get();
        assertNull(back(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inAppReviewFinishesOrFallsBackToTheStoreAfterTheDialogIsGone() throws Exception {
        for (boolean reviewFails : new boolean[]{false, true}) {
            AppPreferences prefs = freshPrefs();
            MainActivity activity = launch().get();
            View dialog = back(activity);
            DialogMyData fragment = (DialogMyData) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT");
            // Play Core's task completion source: the review ends only when the test says so.
            com.google.android.play.core.tasks.i<Void> review = new com.google.android.play.core.tasks.i<>();
            // Its review flow returns the held task, so the review stays open until the test
            // settles it below.
            FakeReviewManager manager = new FakeReviewManager(activity) {
                @Override
                public Task<Void> launchReviewFlow(Activity host, ReviewInfo info) {
                    return review.c();
                }
            };
            // Swapped into the fragment's private fields so the click uses the fake and the review
            // info it gave.
            setField(fragment, "manager", manager);
            setField(fragment, "reviewInfo", manager.requestReviewFlow().getResult());
            dialog.findViewById(R.id.btnrate_us_1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog must be gone before the review ends.
            assertFalse(fragment.isAdded());
            if (reviewFails) review.b(new Exception("no review")); else review.a(null);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(prefs.getAppRate());
            assertTrue(activity.isFinishing());
            Intent store = shadowOf(activity).getNextStartedActivity();
            // Only a failed review falls back to the store page; a finished one starts nothing.
            assertEquals(reviewFails ? STORE + "tgi.org.mehndidesign2" : null, store == null ? null : store.getDataString());
        }
    }

    /**
     * getDeclaredField searches only the runtime class, not its superclasses, so a misnamed or
     * inherited field throws NoSuchFieldException.
     */
    private static void setField(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @Test
    public void removeAdsDialogListsTheAppsAndOpensTheirStorePages() throws Exception {
        launchesBefore(7);
        MainActivity activity = launch().get();
        ListView list = back(activity).findViewById(R.id.list_container3);
        assertAppList(list);
        // Position APPS.length + 2 = 15 wraps to 15 % 13 = 2, Super Amazing FlashLight Pro, whose
        // store id is org.tgi.flashlightPD.
        list.performItemClick(null, APPS.length + 2, APPS.length + 2);
        assertEquals(STORE + "org.tgi.flashlightPD", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void premiumExitDialogListsTheAppsAndExits() throws Exception {
        // With the purchase flag, three launches after premium and a recorded premium purchase,
        // the premium exit dialog must show.
        AppPreferences prefs = launchesBefore(3);
        prefs.setAppPurchase(true);
        for (int i = 0; i < 3; i++) prefs.incrementAfterPremiumLaunchCount();
        IabHelper.recordedPurchases.put("premium", new Purchase("premium", ""));
        MainActivity activity = launch().get();
        View dialog = back(activity);
        assertAppList(dialog.findViewById(R.id.list_container3));
        dialog.findViewById(R.id.btnExit_3).performClick();
        assertTrue(activity.isFinishing());
    }

    private static void assertAppList(ListView list) {
        ListAdapter apps = list.getAdapter();
        // Twice the names, so rows 13 to 25 must repeat rows 0 to 12; a row with no icon would
        // give a null drawable.
        for (int i = 0; i < APPS.length * 2; i++) {
            View row = apps.getView(i, null, list);
            assertEquals(APPS[i % APPS.length], ((TextView) row.findViewById(R.id.item_name)).getText().toString());
            assertEquals("Open its page on Google Play", ((TextView) row.findViewById(R.id.item_summary)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.item_icon)).getDrawable());
        }
    }

    @Test
    public void removeAdsIsAnsweredUnpaid() throws Exception {
        AppPreferences prefs = launchesBefore(7);
        MainActivity activity = launch().get();
        // With nothing recorded, IabHelper's purchase flow answers unpaid, so neither flag may
        // change.
        back(activity).findViewById(R.id.btnRemove_Ads_3).performClick();
        assertFalse(prefs.getAppPurchase());
        assertFalse(MainActivity.getVariableData("firstPremiumState"));
    }

    @Test
    public void recordedPurchaseRemovesAdsAndSyncsFromTheInventory() throws Exception {
        AppPreferences prefs = launchesBefore(7);
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        View dialog = back(activity);
        // Recorded only after launch and back, so only the purchase flow and later queries see it.
        IabHelper.recordedPurchases.put("premium", new Purchase("premium", ""));
        dialog.findViewById(R.id.btnRemove_Ads_3).performClick();
        assertTrue(prefs.getAppPurchase());
        // Pause and resume must bring the thank-you toast.
        controller.pause().resume();
        assertEquals("Thank you for upgrading to premium!", ShadowToast.getTextOfLatestToast());

        // Flag cleared while the purchase is still recorded: the next back must restore it.
        prefs.setAppPurchase(false);
        back(activity);
        assertTrue(prefs.getAppPurchase());
        IabHelper.recordedPurchases.clear();
        // With the record gone, the broadcast and a run of the main loop must clear the flag.
        activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getAppPurchase());
    }
}
