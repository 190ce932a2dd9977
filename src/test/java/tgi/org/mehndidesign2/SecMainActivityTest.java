/*
 * Robolectric tests of the design screen: open clicks a category on a new MainActivity and starts
 * SecMainActivity with the intent MainActivity asked for. InterstitialAd.show puts up a toast
 * reading Ad, so the tests count toasts, and the ad field is static, so every instance shares it.
 */
package tgi.org.mehndidesign2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tgi.org.mehndidesign2.Launches.freshPrefs;
import static tgi.org.mehndidesign2.Launches.launch;

import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecMainActivityTest {

    /** Clicks the category button on a new MainActivity and starts the SecMainActivity it asks for. */
    private static SecMainActivity open(int button) {
        MainActivity main = launch().get();
        main.findViewById(button).performClick();
        return Robolectric.buildActivity(SecMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void categoryButtonsListTheirDesigns() throws Exception {
        freshPrefs();
        // Exactly three designs each: the loading loop stops at the first drawable name that is
        // not found.
        assertDesigns(open(R.id.hands), R.drawable.hh1, R.drawable.hh2, R.drawable.hh3);
        assertDesigns(open(R.id.feet), R.drawable.f1, R.drawable.f2, R.drawable.f3);
    }

    private static void assertDesigns(SecMainActivity activity, int... drawables) {
        LinearLayout designs = activity.findViewById(R.id.designs);
        assertEquals(drawables.length, designs.getChildCount());
        for (int i = 0; i < drawables.length; i++) {
            assertEquals(drawables[i], shadowOf(((ImageView) designs.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void interstitialShowsOnceForUsersWhoAreNotPremium() throws Exception {
        freshPrefs();
        SecMainActivity activity = open(R.id.arms);
        activity.onBackPressed();
        // The ad field is emptied on show, so the second back shows no toast.
        activity.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());

        activity = open(R.id.arms);
        // Clearing through a new instance drops the ad that open just loaded, since the field is
        // static.
        new SecMainActivity().cleanInterstitialAd();
        activity.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());

        // With the purchase flag set, no ad is loaded, so the count stays at 1.
        freshPrefs().setAppPurchase(true);
        open(R.id.arms).onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
