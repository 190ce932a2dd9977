/*
 * Home screen with three category buttons that store a category code in a static field and open
 * SecMainActivity; the code stays readable through getCategories. onCreate bumps the launch
 * counters in AppPreferences, reads the purchase and rate flags, and decides whether banner ads
 * are enabled (Alartmode1), starting Mobile Ads if so. onResume then loads two banners only when
 * ads are enabled and firstPremiumState is false. The static flags can be read or set from outside
 * through getVariableData and setPremiumStateFirst. Pressing back opens a dialog that cannot be
 * cancelled instead of closing the screen.
 */
package tgi.org.mehndidesign2;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import tgi.org.mehndidesign2.AlartDialog.DialogMyData;

public class MainActivity extends AppCompatActivity {

    /**
     * Static so getVariableData can report it; refreshed from preferences in onCreate and in
     * freemiumSuccessfulAlert.
     */
    static  boolean myIsPremium;
    int afterPremiumlaunchCount=0;
    /**
     * Static so getCategories returns the last clicked category; stays null until a category
     * button is clicked.
     */
    private static String CATEGORIES;
    /**
     * Reset to false on every onCreate and changed only through setPremiumStateFirst; when true,
     * onResume shows the thank-you alert and showAds skips the banners.
     */
    static boolean firstPremiumState;
    boolean Alartmode1=false;
    private AdView mAdView1,mAdView2;
    private View view1;
    private Button hands,arms,feet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.x5));
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }else{
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.x5));
        }
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, R.string.share_this_application, Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                shareAppUrl();
            }
        });

        // Set images and font on the category buttons
        set_Small_Images();
        // Must run after set_Small_Images, which assigns the hands, arms and feet fields; calling
        // it first would dereference null buttons.
        set_Font();

        view1=findViewById(R.id.content_main);
        firstPremiumState=false;
        // The count is incremented before it is read, so it includes this launch: the first launch
        // reads 1.
        AppPreferences.getInstance(getApplicationContext()).incrementLaunchCount();

        // How many times the user has opened the application
        int launchcount=AppPreferences.getInstance(getApplicationContext()).getLaunchCount();

        //  Get application Rate From PREF_APP_RATE
        boolean hasRate=AppPreferences.getInstance(getApplicationContext()).getAppRate();
        // The after-rate counter advances only on launches where the rate flag is false.
        if (!hasRate){
            // Storing count to AFTER_RATE_LAUNCH_COUNT
            AppPreferences.getInstance(getApplicationContext()).incrementAfterRateAppLaunchCount();
        }
        int LaunchCountAfterRate=  AppPreferences.getInstance(getApplicationContext()).getLaunchCountAfterRate();

        // Get application purchase state from PREF_APP_PURCHASE
        myIsPremium=AppPreferences.getInstance(getApplicationContext()).getAppPurchase();
        // While purchased the counter rises by one on each launch, and a non-purchased launch
        // clears it, so it counts launches since the key was last cleared: three premium launches
        // in a row read 3.
        if(myIsPremium==true) {
            // Storing count to AFTER_Premium_LAUNCH_COUNT
            AppPreferences.getInstance(getApplicationContext()).incrementAfterPremiumLaunchCount();
        }
        if(myIsPremium==false){
            AppPreferences.getInstance(getApplicationContext()).resetAfterPremiumLaunchCount();
        }
        afterPremiumlaunchCount=AppPreferences.getInstance(getApplicationContext()).getLaunchCountAfterPremium();



        // Ads are enabled in two cases, both for a user who is not premium. One is rate flag false
        // and more than one launch since then, which first holds at a count of 2. The other is
        // rate flag true and a fourth launch or later.
        if ((!myIsPremium && !hasRate && LaunchCountAfterRate>1) || (!myIsPremium && hasRate && launchcount>3) ){

            Alartmode1=true;

            // Initialize AdMob
            ads_initializer();

        }else if(myIsPremium==true){
            // Only a premium user clears the flag here; a non-premium user who meets neither
            // condition keeps the field's initial false.
            Alartmode1=false;
        }
    }
    private void set_Font() {
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/LHANDW.TTF");
        hands.setTypeface(face);
        arms.setTypeface(face);
        feet.setTypeface(face);
        hands.setTextSize(30);
        arms.setTextSize(30);
        feet.setTextSize(30);
    }

    private void set_Small_Images() {
        hands = findViewById(R.id.hands);
        arms = findViewById(R.id.arms);
        feet = findViewById(R.id.feet);
        Drawable smallhand1=getResources().getDrawable(R.drawable.small_hand1);
        Drawable smallArm1=getResources().getDrawable(R.drawable.small_arm1);
        Drawable smallfeet1=getResources().getDrawable(R.drawable.small_feet1);
        // Display size in pixels. Hand and arm icons get a third of the width and feet a sixth,
        // each a tenth of the height: on 1080x1920 that is 360x192 and 180x192.
        int wi=getWindowManager().getDefaultDisplay().getWidth();
        int hi=getWindowManager().getDefaultDisplay().getHeight();
        // Only the hand and arm drawables are null-checked before all three are sized.
        if (smallhand1!=null && smallArm1 !=null){
            // get Image size to fit to your screen
            smallhand1.setBounds(0,0,wi/3,hi/10);
            smallArm1.setBounds(0,0,wi/3,hi/10);
            smallfeet1.setBounds(0,0,wi/6,hi/10);
            // setCompoundDrawables uses the bounds set above instead of each drawable's own size.
            hands.setCompoundDrawables(smallhand1,null,null,null);
            arms.setCompoundDrawables(smallArm1,null,null,null);
            feet.setCompoundDrawables(smallfeet1,null,null,null);
        }
        }


    public void HandsOnClick(View v) {
        // Set before starting the next screen, so getCategories returns this code when asked.
        CATEGORIES="hh";
        Intent intent=new Intent(this,SecMainActivity.class);
        startActivity(intent);
    }

    public void ArmsOnClick(View arg0) {
        CATEGORIES="a";
        Intent intent=new Intent(this,SecMainActivity.class);
        startActivity(intent);
    }

    public void FeetOnClick(View v) {
        CATEGORIES="f";
        Intent j=new Intent(this,SecMainActivity.class);
        startActivity(j);
    }

    public static  String getCategories(){
        return CATEGORIES;
    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.share_app) {
            shareAppUrl();
        }

        // The share item also falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }
    // Share URI function

    public void shareAppUrl(){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Lets the share target open as its own document, separate from this task.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        share.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.share_app_uri));
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=tgi.org.mehndidesign2");
        startActivity(Intent.createChooser(share, getText(R.string.share_app_uri_chooser)));
    }

    private void showMyAlartDialog(){

        DialogMyData d=new DialogMyData();
        // Blocks dismissal by back press or outside touch, so the dialog closes only through its
        // own controls.
        d.setCancelable(false);
        d.show(getSupportFragmentManager(),"DIALOG_FRAGMENT");



    }
    public void setPremiumStateFirst(Boolean state){
        firstPremiumState=state;
    }


    public void freemiumSuccessfulAlert(){

        // Re-read here because a purchase may have been stored since onCreate read the flag.
        myIsPremium=AppPreferences.getInstance(getApplicationContext()).getAppPurchase();

        Toast.makeText(this, getString(R.string.thank_you_for_upgrading_to_premium), Toast.LENGTH_SHORT).show();
        Snackbar.make(view1, getString(R.string.thank_you_for_upgrading_to_premium), Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();

    }


    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so back never finishes the activity here; it only
        // shows the dialog.
        showMyAlartDialog();

    }

    @Override
    protected void onResume(){
        super.onResume();
        if(firstPremiumState)
        {
            freemiumSuccessfulAlert();
        }

        // Runs on every resume, so while ads are enabled both banners are requested again each
        // time the screen returns to the foreground.
        showAds();

    }
    /**
     * Maps a flag name to the current static value and turns it back into a Boolean: "myIsPremium"
     * with the flag set yields "true" and then true. Any other name yields false.
     */
    public  static Boolean getVariableData(String data){
        switch (data){
            case "firstPremiumState":
                data=String.valueOf(firstPremiumState);
                break;
            case "myIsPremium":
                data=String.valueOf(myIsPremium);
                break;
            default:
                return false;
        }
        return Boolean.valueOf(data);
    }



    @Override
    public void onPause() {
        super.onPause();
    }


    private void ads_initializer(){
        // The completion callback is empty; showAds loads banners without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    private void ads_Banner_Show(){
        mAdView1 = findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mAdView1.loadAd(adRequest1);
        // Only the first banner gets the listener; the second has none.
        ads_Banner_AdListener();
        mAdView1.setVisibility(View.VISIBLE);
        mAdView1.resume();

        mAdView2 = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder()
                .build();

        mAdView2.loadAd(adRequest2);
        mAdView2.setVisibility(View.VISIBLE);
        mAdView2.resume();
    }
    // Implement AdListener to get ad results.
    private void ads_Banner_AdListener(){
        mAdView1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {

                // Code to be executed when the ad closed and user
                // goes back to the app .
            }
        });

    }



    private void showAds(){

            // A true firstPremiumState suppresses banners even when Alartmode1 allowed them in
            // onCreate.
            if (!firstPremiumState && Alartmode1) {
                ads_Banner_Show();
            }

    }

}
