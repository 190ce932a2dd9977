/*
 * Robolectric tests of MainActivity's first screen: its toolbar and category buttons, the launch
 * counter, the two share paths and when the two banners show. Each test sets the stored state with
 * the Launches helpers before launching, and each launch adds one to the stored launch count.
 */
package tgi.org.mehndidesign2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tgi.org.mehndidesign2.Launches.freshPrefs;
import static tgi.org.mehndidesign2.Launches.launch;
import static tgi.org.mehndidesign2.Launches.launchesBefore;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsToolbarAndCategoriesAndCountsLaunches() throws Exception {
        AppPreferences prefs = freshPrefs();
        MainActivity activity = launch().get();
        // The title is set here, so this checks only that the toolbar serves as the support action
        // bar.
        activity.getSupportActionBar().setTitle("Hands, arms and feet");
        assertEquals("Hands, arms and feet", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Hands", ((Button) activity.findViewById(R.id.hands)).getText().toString());
        assertEquals("Arms", ((Button) activity.findViewById(R.id.arms)).getText().toString());
        assertEquals("Feet", ((Button) activity.findViewById(R.id.feet)).getText().toString());
        assertEquals(1, prefs.getLaunchCount());
        // A second launch on the same prefs object, without clearing, counts 2.
        launch();
        assertEquals(2, prefs.getLaunchCount());
    }

    @Test
    public void fabAndMenuShareTheStoreAddress() throws Exception {
        freshPrefs();
        MainActivity activity = launch().get();
        activity.findViewById(R.id.fab).performClick();
        assertSharesStoreAddress(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).clickMenuItem(R.id.share_app);
        assertSharesStoreAddress(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertSharesStoreAddress(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=tgi.org.mehndidesign2", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannersShowForUsersWhoAreNotPremium() throws Exception {
        // Each launch counts too: three earlier launches make this launch 4 and show the banners,
        // two make it launch 3 and hide them, and the purchase flag hides them at launch 4.
        launchesBefore(3);
        assertBanners(View.VISIBLE);
        launchesBefore(2);
        assertBanners(View.GONE);
        launchesBefore(3).setAppPurchase(true);
        assertBanners(View.GONE);
        // The same rate-false state is launched twice: banners are hidden at launch 1 and shown at
        // launch 2.
        freshPrefs().setAppRate(false);
        assertBanners(View.GONE);
        assertBanners(View.VISIBLE);
    }

    private static void assertBanners(int visibility) {
        MainActivity activity = launch().get();
        assertEquals(visibility, activity.findViewById(R.id.adView1).getVisibility());
        assertEquals(visibility, activity.findViewById(R.id.adView2).getVisibility());
    }
}
