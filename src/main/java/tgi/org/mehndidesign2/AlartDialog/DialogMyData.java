/*
 * Decides, each time its view is created, whether to show one of three dialogs or none. The choice
 * depends on launch counters, a rating flag and a purchase flag read from AppPreferences.
 * onCreateView picks the case and records it in DialogNum, and onStart reads DialogNum to size the
 * window, or to finish the host activity when no dialog was built. The first dialog asks for a
 * rating through the Play in-app review API and falls back to the app's Play Store page. The
 * second offers a premium purchase through IabHelper beside a scrolling list of other apps, and
 * the third shows only that list. Billing setup, inventory queries and purchase callbacks write
 * the premium state back to AppPreferences, where later creations read it.
 */
package tgi.org.mehndidesign2.AlartDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import tgi.org.mehndidesign2.AlartDialog.adapters.CircularListAdapter;
import tgi.org.mehndidesign2.AppPreferences;
import tgi.org.mehndidesign2.MainActivity;
import tgi.org.mehndidesign2.R;
import tgi.org.mehndidesign2.SecMainActivity;
import tgi.org.mehndidesign2.util.IabBroadcastReceiver;
import tgi.org.mehndidesign2.util.IabHelper;
import tgi.org.mehndidesign2.util.IabResult;
import tgi.org.mehndidesign2.util.Inventory;
import tgi.org.mehndidesign2.util.Purchase;

/**
 * Receives purchase-update broadcasts through receivedBroadcast; the receiver is registered only
 * after billing setup succeeds and is unregistered in onDestroy.
 */
public class DialogMyData extends DialogFragment implements IabBroadcastReceiver.IabBroadcastListener {

    /**
     * Static, so every instance shares it; it is reloaded from AppPreferences at the start of each
     * onCreateView and read there to choose the dialog.
     */
    static boolean myIsPremium;

    Button btnOurApplications2;
    Button btnExit3;
    Button btnRemoveAds2;
    Button btnLater1;
    Button btnRateUs1;
    Button btnLater2;

    /**
     * Pixel size of the default display, filled by getScreenSIze at the start of onCreateView;
     * onStart unboxes these, so they must be set before the dialog starts.
     */
    Integer ScreenWidth;
    Integer ScreenHeight;

    /**
     * Length of the three parallel arrays below (13); AppSelectionForPlayStore also uses it to
     * fold repeating list positions back into range.
     */
    Integer intArrNo;
    String[] ListItemsName;
    String[] ListItemsSummary;
    Integer[] ImageName;
    ListView myAppsList;
    /**
     * Records which dialog was built: 0 for none, 1 for the rating dialog, 2 or 3 for the list
     * dialogs; onStart picks the window size from it.
     */
    Integer DialogNum;
    CircularListAdapter circularListAdapter;
    DialogListAdapter listAdapter;
    /**
     * True while the user may still be asked to rate; every rating path below clears it in
     * AppPreferences.
     */
    boolean RateBool;

    int mlaunchCount;
    int afterRateAppLaunchCount;
    int afterPremiumlaunchCount;

    /**
     * Application context and host activity, captured in onCreateView for the review and purchase
     * callbacks, which run after the view is built.
     */
    private Context contextt;
    private ReviewManager manager;
    private ReviewInfo reviewInfo;
    private Activity activityy;
    private String LOGTAG = "DialogMyData";

    public DialogMyData() {
        // intArrNo is assigned inside the first size expression, so it already holds 13 when the
        // next two arrays are sized from it.
        ListItemsName = new String[intArrNo = 13];
        ListItemsSummary = new String[intArrNo];
        ImageName = new Integer[intArrNo];
        DialogNum = 0;
        RateBool = true;
        mlaunchCount = 0;
        afterRateAppLaunchCount = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run before onStart, which computes the window size from ScreenWidth and
        // ScreenHeight.
        getScreenSIze();

        // Billing setup runs asynchronously, so the premium flag read below is the stored value;
        // the inventory listener updates it for later creations.
        IabHelper_of_onCreate();

        contextt = getActivity().getApplicationContext();
        activityy = getActivity();

        mlaunchCount = AppPreferences.getInstance(getActivity().getBaseContext()).getLaunchCount();
        RateBool = AppPreferences.getInstance(getActivity().getBaseContext()).getAppRate();
        afterRateAppLaunchCount = AppPreferences.getInstance(getActivity().getBaseContext()).getLaunchCountAfterRate();
        afterPremiumlaunchCount = AppPreferences.getInstance(getActivity().getBaseContext()).getLaunchCountAfterPremium();
        myIsPremium = AppPreferences.getInstance(getActivity().getBaseContext()).getAppPurchase();


        // Example: not premium, still allowed to rate, launch count 2 gives the rating dialog.
        // With rating done, launch count 4 and after-rate count 2, the next branch closes the
        // activity. With an after-rate count of 5 instead, 4 % 4 == 0 selects dialog 2.
        if ((myIsPremium == false) && RateBool && (mlaunchCount <= 3)) {

            in_app_reviews_initiate();
            return my_Dialog_1(inflater, container);

        } else if ((myIsPremium == false && (mlaunchCount <= 4) && (afterRateAppLaunchCount <= 4)) || (myIsPremium && afterPremiumlaunchCount < 4)) {

            // No dialog is built; DialogNum stays 0, so onStart also finishes the activity if a
            // dialog window exists.
            getActivity().finish();
            return null;

        } else if (myIsPremium == false && (mlaunchCount % 4) == 0) {

            // Example: not premium, rating done, launch count 8; the previous branch fails because
            // 8 > 4, and 8 % 4 == 0 selects this one. A count of 9 falls to the final else.
            return my_Dialog_2(inflater, container);

        } else if (myIsPremium && afterPremiumlaunchCount >= 4 && (mlaunchCount % 4) == 0) {

            // my_Dialog_3 leaves DialogNum at 2; the assignment below sets it to 3, which onStart
            // sizes the same way as 2.
            View view = my_Dialog_3(inflater, container);
            DialogNum = 3;
            return view;

        } else {

            getActivity().finish();
            return null;
        }
    }

    private void IabHelper_of_onCreate() {

        mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper.enableDebugLogging(true);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {             // Start setup. This is asynchronous and the specified listener will be called once setup completes.
            public void onIabSetupFinished(IabResult result) {

                // On failure no receiver is registered and no inventory is queried, so the stored
                // premium flag keeps its previous value.
                if (!result.isSuccess()) {

                    // Setup failed.
                    return;
                }

                if (mHelper == null) return;      // Have we been disposed of in the meantime? If so, quit.

                mBroadcastReceiver = new IabBroadcastReceiver(DialogMyData.this);       // Dynamically register for broadcast messages about updated purchases.

                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");

                // Registered on the host activity; onDestroy unregisters it only when
                // mBroadcastReceiver is non-null.
                getActivity().registerReceiver(mBroadcastReceiver, broadcastFilter);

                try {

                    mHelper.queryInventoryAsync(mGotInventoryListener);     // IAB is fully set up. Now, let's get an inventory of stuff we own.

                } catch (IabHelper.IabAsyncInProgressException e) {

                    complain("Error querying inventory. Another async operation in progress.");
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialogg = super.onCreateDialog(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before the dialog gets its content, which is why it
        // is done here rather than in onStart.
        dialogg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialogg;
    }

    @Override
    public void onStart() {

        super.onStart();

        Dialog dialog2 = getDialog();

        // Example for a 1080 x 1920 screen: 1080 * 3 / 100 = 32 by integer division, so the width
        // is 1048 and the height wraps the content. The literals 03 and 06 are octal in Java but
        // equal 3 and 6.
        if (dialog2 != null && DialogNum == 1) {

            int width = ScreenWidth - (ScreenWidth * 03) / 100;
            dialog2.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        } else if (dialog2 != null && DialogNum == 2) {

            // For 1080 x 1920: 1080 * 6 / 100 = 64 gives width 1016, and 1920 * 12 / 100 = 230
            // gives height 1690.
            int width = ScreenWidth - (ScreenWidth * 06) / 100;
            int height = ScreenHeight - (ScreenHeight * 12) / 100;
            dialog2.getWindow().setLayout(width, height);
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        } else if (dialog2 != null && DialogNum == 3) {

            int width = ScreenWidth - (ScreenWidth * 06) / 100;
            int height = ScreenHeight - (ScreenHeight * 12) / 100;
            dialog2.getWindow().setLayout(width, height);
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        } else if (dialog2 != null) {

            // DialogNum 0 means onCreateView built no dialog, so the host activity is closed.
            getActivity().finish();
        }
    }

    /**
     * Builds the rating dialog. The ReviewInfo request started just before in onCreateView may
     * still be pending when Rate is tapped; in that case in_app_reviews_show falls back to the
     * store page.
     */
    private View my_Dialog_1(LayoutInflater inflater, ViewGroup container) {

        DialogNum = 1;

        View view = inflater.inflate(R.layout.my_dialog_layout_1, container, false);

        btnLater1 = view.findViewById(R.id.btnLater_1);
        btnRateUs1 = view.findViewById(R.id.btnrate_us_1);

        btnLater1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogMyData.this.getActivity().finish();
            }
        });

        btnRateUs1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is dismissed right away; the review callbacks use contextt and
                // activityy captured earlier.
                in_app_reviews_show();

                DialogMyData.this.dismiss();
            }
        });

        return view;
    }

    /**
     * Builds the purchase dialog with the app list. Later closes the host activity, and Remove Ads
     * starts the premium purchase.
     */
    private View my_Dialog_2(LayoutInflater inflater, ViewGroup container) {

        DialogNum = 2;

        View view = inflater.inflate(R.layout.my_dialog_layout_2, container, false);

        btnLater2 = view.findViewById(R.id.btnLater_3);
        btnRemoveAds2 = view.findViewById(R.id.btnRemove_Ads_3);

        btnLater2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DialogMyData.this.getActivity().finish();
            }
        });

        btnRemoveAds2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Launches the purchase flow, which also dismisses this dialog, then increments
                // the stored launch count.
                onUpgradeAppButtonClicked(null);
                AppPreferences.getInstance(getActivity().getApplicationContext()).incrementLaunchCount();
            }
        });


        My_Apps_Declaration(view);

        return view;
    }

    /**
     * Builds the list-only dialog shown to premium users. Exit closes the host activity.
     */
    private View my_Dialog_3(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.my_dialog_layout_3, container, false);

        btnExit3 = view.findViewById(R.id.btnExit_3);
        btnOurApplications2 = view.findViewById(R.id.btnOur_applications_3);

        btnExit3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DialogMyData.this.getActivity().finish();
            }
        });

        btnOurApplications2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Replays the scroll-down-and-back animation of the app list.
                ScrollUp();
            }
        });

        My_Apps_Declaration(view);

        DialogNum = 2;

        return view;
    }

    /**
     * Entry i in the name, summary and image arrays and case i in AppSelectionForPlayStore
     * describe the same app, so all four must be edited together.
     */
    private void My_Apps_Declaration(View view) {

        ListItemsName[0] = getString(R.string.memo_pad_notes_taking);
        ListItemsName[1] = getString(R.string.calculator_simple);
        ListItemsName[2] = getString(R.string.super_amazing_flashLight_pro);
        ListItemsName[3] = getString(R.string.calculator_plus_pro);
        ListItemsName[4] = getString(R.string.notes_taking);
        ListItemsName[5] = getString(R.string.multi_style_calculator);
        ListItemsName[6] = getString(R.string.memo_pad_notes_taking_paid);
        ListItemsName[7] = getString(R.string.calculator_simple_pro);
        ListItemsName[8] = getString(R.string.latest_mehndi_designs);
        ListItemsName[9] = getString(R.string.calculator_plus);
        ListItemsName[10] = getString(R.string.super_amazing_flashLight);
        ListItemsName[11] = getString(R.string.notes_taking_pro);
        ListItemsName[12] = getString(R.string.multi_style_calculator_pro);

        ListItemsSummary[0] = getString(R.string.app_summary);
        ListItemsSummary[1] = getString(R.string.app_summary);
        ListItemsSummary[2] = getString(R.string.app_summary);
        ListItemsSummary[3] = getString(R.string.app_summary);
        ListItemsSummary[4] = getString(R.string.app_summary);
        ListItemsSummary[5] = getString(R.string.app_summary);
        ListItemsSummary[6] = getString(R.string.app_summary);
        ListItemsSummary[7] = getString(R.string.app_summary);
        ListItemsSummary[8] = getString(R.string.app_summary);
        ListItemsSummary[9] = getString(R.string.app_summary);
        ListItemsSummary[10] = getString(R.string.app_summary);
        ListItemsSummary[11] = getString(R.string.app_summary);
        ListItemsSummary[12] = getString(R.string.app_summary);

        // getIdentifier looks each icon up by name at run time and returns 0 if no mipmap has that
        // name.
        ImageName[0] = getResources().getIdentifier("memo_pad_notes_taking_free", "mipmap", getActivity().getPackageName());
        ImageName[1] = getResources().getIdentifier("calculato_simple", "mipmap", getActivity().getPackageName());
        ImageName[2] = getResources().getIdentifier("flashlight_hd_pro", "mipmap", getActivity().getPackageName());
        ImageName[3] = getResources().getIdentifier("calculator_plus_pro", "mipmap", getActivity().getPackageName());
        ImageName[4] = getResources().getIdentifier("notes_taking", "mipmap", getActivity().getPackageName());
        ImageName[5] = getResources().getIdentifier("multi_style_calculator", "mipmap", getActivity().getPackageName());
        ImageName[6] = getResources().getIdentifier("memo_pad_notes_taking_paid", "mipmap", getActivity().getPackageName());
        ImageName[7] = getResources().getIdentifier("calculator_simaple_pro", "mipmap", getActivity().getPackageName());
        ImageName[8] = getResources().getIdentifier("latest_mehndi_designs", "mipmap", getActivity().getPackageName());
        ImageName[9] = getResources().getIdentifier("calculatorplusfree", "mipmap", getActivity().getPackageName());
        ImageName[10] = getResources().getIdentifier("flashlight_hd", "mipmap", getActivity().getPackageName());
        ImageName[11] = getResources().getIdentifier("notes_taking_pro", "mipmap", getActivity().getPackageName());
        ImageName[12] = getResources().getIdentifier("multi_style_calculator_pro", "mipmap", getActivity().getPackageName());

        myAppsList = view.findViewById(R.id.list_container3);
        listAdapter = new DialogListAdapter(getActivity(), ImageName, ListItemsName, ListItemsSummary);
        // CircularListAdapter wraps the 13 entries so positions repeat; clicked positions are
        // therefore folded back in AppSelectionForPlayStore.
        circularListAdapter = new CircularListAdapter(listAdapter);
        myAppsList.setAdapter(circularListAdapter);
        ScrollUp();

        myAppsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AppSelectionForPlayStore(position);
            }
        });
    }

    /**
     * Opens the Play Store page for the clicked entry with an ACTION_VIEW intent. Example:
     * position 27 gives dd = 27 / 13 = 2 and position 27 - 26 = 1, the second entry. Any
     * non-negative position maps into 0..12, so the default case is reached only for a negative
     * position.
     */
    private void AppSelectionForPlayStore(int position) {

        // The circular adapter repeats the items, so map the position back into the item range
        if (position >= intArrNo) {

            int dd = position / intArrNo;
            position = position - (dd * intArrNo);
        }

        switch (position) {

            case 0:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.tgi.memopadnotestakingfree")));
                break;

            case 1:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.example.CalculatorSimple")));
                break;

            case 2:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.tgi.flashlightPD")));
                break;

            case 3:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.tgi.calculatorplus3pd")));
                break;

            case 4:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.tgi.notestakingfree")));
                break;

            case 5:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tgi.org.mCalculatorFree")));
                break;

            case 6:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.tgi.memopadnotestakingpaid")));
                break;

            case 7:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.example.CalculatorSimplepd")));
                break;

            case 8:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=tgi.org.mehndidesign1")));
                break;

            case 9:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.tgi.calculatorplus3")));
                break;

            case 10:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.tgi.flashlightsim")));
                break;

            case 11:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.tgi.notestakingpro")));
                break;

            case 12:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tgi.org.mCalculatorPd")));
                break;

            default:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=6643936787377554632")));
        }
    }

    /**
     * Posting to the list runs the animation after the list is laid out. The timer lasts 700 ms
     * with 20 ms ticks, about 35 ticks of 15 pixels, so roughly 525 pixels; ScrollDown then
     * reverses it.
     */
    private void ScrollUp() {
        myAppsList.post(new Runnable() {
            @Override
            public void run() {
                new CountDownTimer(700, 20) {
                    public void onTick(long millisUntilFinished) {

                        // scrollListBy moves the list items; on older versions scrollBy shifts the
                        // view's own scroll offset instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            myAppsList.scrollListBy(15);
                        else
                            myAppsList.scrollBy(0, 15);
                    }

                    public void onFinish() {

                        ScrollDown();
                    }
                }.start();
            }
        });
    }

    private void ScrollDown() {
        myAppsList.post(new Runnable() {
            @Override
            public void run() {
                new CountDownTimer(700, 20) {
                    public void onTick(long millisUntilFinished) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            myAppsList.scrollListBy(-15);
                        else {
                            myAppsList.scrollBy(0, -15);
                        }
                    }

                    public void onFinish() {
                        // Resets the view's own scroll offset, clearing any shift left by the
                        // scrollBy path.
                        myAppsList.scrollTo(0, 0);
                    }
                }.start();
            }
        });
    }

    /**
     * Reads the default display's size in pixels through the host activity's window manager.
     */
    private void getScreenSIze() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        ScreenWidth = displaymetrics.widthPixels;
        ScreenHeight = displaymetrics.heightPixels;
    }

    /**
     * Clears the rating flag so the first branch of onCreateView no longer matches, then opens
     * this app's store page.
     */
    public void rateUs_OpenAppInPlayStore() {

        AppPreferences.getInstance(getActivity().getApplicationContext()).setAppRate(false);
        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=tgi.org.mehndidesign2")));
        DialogMyData.this.dismiss();
    }

    /**
     * Called by IabBroadcastReceiver when purchases change; it re-queries the inventory so the
     * stored premium flag follows the change.
     */
    @Override
    public void receivedBroadcast() {

        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);// Received a broadcast notification that the inventory of items has changed

        } catch (IabHelper.IabAsyncInProgressException e) {

            complain("Error querying inventory. Another async operation in progress.");
        }
    }

    /**
     * The purchasable item id and the request code passed to the purchase flow.
     */
    static final String SKU_PREMIUM = "premium";
    static final int RC_REQUEST = 10001;
    IabBroadcastReceiver mBroadcastReceiver;
    IabHelper mHelper;
    /**
     * Set by both billing listeners; onCreateView reads the stored preference, not this field.
     */
    boolean mIsPremium = false;

    /**
     * Launches the purchase flow with an empty payload string; the dialog is dismissed whether or
     * not the launch throws.
     */
    public void onUpgradeAppButtonClicked(View arg0) {

        try {

            // launch the premium upgrade flow
            mHelper.launchPurchaseFlow(getActivity(), SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener, "");

        } catch (IabHelper.IabAsyncInProgressException e) {

            complain("Error launching purchase flow. Another async operation in progress.");
        }

        DialogMyData.this.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Once onDestroy has nulled the helper, results return here without reaching the
        // superclass.
        if (mHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the helper, so pass it on to the superclass
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Logs billing errors under LOGTAG.
     */
    void complain(String message) {

        Log.e(LOGTAG, "Error: " + message);
    }

    /**
     * Each call sits in its own try block, so an exception from the first does not stop the
     * second.
     */
    void alert(String message) {

        try {
            new MainActivity().setPremiumStateFirst(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new SecMainActivity().cleanInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both billing listeners below accept a purchase only when this returns true.
     */
    boolean verifyDeveloperPayload(Purchase p) {

        p.getDeveloperPayload();

        // The developer payload is not checked; every purchase is accepted.
        return true;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // The receiver stays null when billing setup failed, so nothing is unregistered in that
        // case.
        if (mBroadcastReceiver != null)
            getActivity().unregisterReceiver(mBroadcastReceiver);

        // Dispose of the billing helper
        if (mHelper != null) {

            // Nulling the field afterwards makes pending listeners return early on their mHelper
            // null checks.
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {     // Listener that's called when we finish querying the items and subscriptions we own

        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            if (mHelper == null) return;

            if (result.isFailure()) {

                complain("Failed to query inventory: " + result);
                return;
            }
            Purchase premiumPurchase = inventory.getPurchase(SKU_PREMIUM);
            // Premium only if a purchase for SKU_PREMIUM exists and passes verifyDeveloperPayload;
            // a failed query returns above and leaves the stored flag unchanged.
            mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
            // Stored so the next onCreateView reads the updated premium state.
            AppPreferences.getInstance(getActivity().getApplicationContext()).setAppPurchase(mIsPremium);
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            if (mHelper == null) return;

            if (result.isFailure()) {

                complain("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {

                complain("Error purchasing. Authenticity verification failed.");
                return;
            }
            // Only the premium item changes state; any other item is ignored.
            if (purchase.getSku().equals(SKU_PREMIUM)) {      // bought the premium upgrade

                mIsPremium = true;
                // Written through contextt, the application context captured in onCreateView.
                AppPreferences.getInstance(contextt).setAppPurchase(true);
                alert("");
            }
        }
    };

    /**
     * Requests ReviewInfo as soon as the rating dialog is chosen, so it may be ready when Rate is
     * tapped; on failure reviewInfo stays null.
     */
    private void in_app_reviews_initiate() {

        manager = ReviewManagerFactory.create(contextt);

        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> {

            if (task.isSuccessful()) {

                // We got the ReviewInfo object
                reviewInfo = task.getResult();


                Log.d(LOGTAG, " in_app_reviews--> " + "Solved" + " --> " + reviewInfo);

            } else {
                // There was some problem requesting the review flow.

                Log.d(LOGTAG, " in_app_reviews-->> " + "Error");
            }
        });
    }

    private void in_app_reviews_show() {

        // reviewInfo is null if the request failed or has not finished, and then the store page
        // opens instead.
        if (reviewInfo != null) {
            Task<Void> flow = manager.launchReviewFlow(activityy, reviewInfo);
            flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                    Log.d(LOGTAG, " in_app_reviews--> " + "Review Successful !" + " --> " + reviewInfo);

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                    Log.d(LOGTAG, " in_app_reviews--> " + "Review Failure !" + " --> " + reviewInfo);
                    // A failed review flow falls back to the store page.
                    out_app_reviews_show();
                }
            }).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    // Runs after either outcome: it clears the rating flag and closes the host
                    // activity.
                    AppPreferences.getInstance(contextt).setAppRate(false);
                    Log.d(LOGTAG, " in_app_reviews--> " + "contextt" + " --> " + contextt);
                    Log.d(LOGTAG, " in_app_reviews--> " + "Review Complete !" + " --> " + reviewInfo);

                    activityy.finish();
                }
            });
        } else {
            out_app_reviews_show();
        }
    }

    /**
     * Clears the rating flag, opens this app's store page and closes the host activity, so the
     * rating dialog is not offered again.
     */
    private void out_app_reviews_show() {

        AppPreferences.getInstance(contextt).setAppRate(false);
        activityy.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=tgi.org.mehndidesign2")));
        activityy.finish();
    }
}
