package tgi.org.mehndidesign2;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows the designs of MainActivity's category (drawables hh1, hh2, ... for hands, a1, ... for
 * arms, f1, ... for feet) and, for a user who is not premium, an interstitial ad when going back.
 */
public class SecMainActivity extends AppCompatActivity {

    // Google's sample interstitial unit
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    // Static, since DialogMyData drops it through a new instance after a purchase.
    private static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sec_main);
        LinearLayout designs = findViewById(R.id.designs);
        String category = MainActivity.getCategories();
        int id;
        // getIdentifier gives 0 for a missing name, so the list ends at the first gap: with hh1,
        // hh2 and hh4, hh4 never shows.
        for (int n = 1; (id = getResources().getIdentifier(category + n, "drawable", getPackageName())) != 0; n++) {
            ImageView design = new ImageView(this);
            design.setImageResource(id);
            designs.addView(design);
        }

        // Either flag counts as premium and skips loading, so back then shows nothing.
        if (!MainActivity.getVariableData("myIsPremium") && !MainActivity.getVariableData("firstPremiumState")) {
            InterstitialAd.load(this, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Static, so an ad not shown here can still show on a later SecMainActivity's
                    // back.
                    mInterstitialAd = interstitialAd;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Cleared after showing, so one loaded ad shows once.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd = null;
        }
        super.onBackPressed();
    }

    public void cleanInterstitialAd() {
        mInterstitialAd = null;
    }
}
