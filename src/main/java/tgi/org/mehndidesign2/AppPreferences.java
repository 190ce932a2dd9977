/*
 * Keeps the app's purchase flag, rate flag and three launch counters in the private
 * SharedPreferences file "app_prefs", behind one lazily created shared instance. Each setter,
 * increment or reset opens an editor and calls commit, which writes synchronously before
 * returning. Each counter is updated by reading its current value and writing back one more, so a
 * missing key starts from the getter's default of 0.
 */
package tgi.org.mehndidesign2;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static final String PREF_APP_PURCHASE = "pref_app_purchase";
    private static final String PREF_APP_RATE = "pref_app_rate";
    private static final String PREF_LAUNCH_COUNT = "pref_launch_count";
    private static final String AFTER_RATE_LAUNCH_COUNT = "pref_after_rateapp_launch_count";
    private static final String AFTER_Premium_LAUNCH_COUNT = "pref_after_premium_launch_count";
    /**
     * Created by the first getInstance call, and the Context from that call is the one used for
     * the file; Contexts passed later are ignored.
     */
    private static AppPreferences sInstance;
    private SharedPreferences mPrefs;
    private AppPreferences(Context context) {
        mPrefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }
    public static AppPreferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppPreferences(context);
        }
        return sInstance;
    }

    public boolean getAppPurchase() {
        return mPrefs.getBoolean(PREF_APP_PURCHASE, false);
    }
    public void setAppPurchase(boolean isPurchased) {
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean(PREF_APP_PURCHASE, isPurchased);
        ed.commit();
    }

    public boolean getAppRate() {
        // Returns true until setAppRate stores a value, so a fresh install reads as true.
        return mPrefs.getBoolean(PREF_APP_RATE, true);
    }
    public void setAppRate(boolean appRate) {
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean(PREF_APP_RATE, appRate);
        ed.commit();
    }

    public int getLaunchCount() {
        return mPrefs.getInt(PREF_LAUNCH_COUNT,0);
    }
    public void incrementLaunchCount() {
        // Missing key reads 0 and is stored as 1; a stored 3 becomes 4.
        int s = getLaunchCount();
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt(PREF_LAUNCH_COUNT,++s);
        ed.commit();

    }
    public void decrementLaunchCount() {
        // Nothing stops the count going below zero: from a missing key this stores -1.
        int s = getLaunchCount();
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt(PREF_LAUNCH_COUNT,--s);
        ed.commit();

    }

    public int getLaunchCountAfterRate() {
        return mPrefs.getInt(AFTER_RATE_LAUNCH_COUNT,0);
    }
    public void incrementAfterRateAppLaunchCount() {
        int s = getLaunchCountAfterRate();
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt(AFTER_RATE_LAUNCH_COUNT,++s);
        ed.commit();

    }

    public int getLaunchCountAfterPremium() {
        return mPrefs.getInt(AFTER_Premium_LAUNCH_COUNT,0);
    }
    public void incrementAfterPremiumLaunchCount() {
        int s = getLaunchCountAfterPremium();
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt(AFTER_Premium_LAUNCH_COUNT,++s);
        ed.commit();

    }
    public void resetAfterPremiumLaunchCount() {
        SharedPreferences.Editor ed = mPrefs.edit();
        // Removing the key, rather than storing 0, makes getLaunchCountAfterPremium fall back to
        // its default of 0.
        ed.remove(AFTER_Premium_LAUNCH_COUNT);
        ed.commit();
    }

    public void resetLaunchCount() {
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.remove(PREF_LAUNCH_COUNT);
        ed.commit();
    }

}
