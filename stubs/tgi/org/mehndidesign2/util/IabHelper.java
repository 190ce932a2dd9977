// Stand-in for the app's Play billing client (no billing service here); see README.
// Setup succeeds and every answer comes at once. Nothing is owned, and a purchase flow answers
// unpaid, unless a test's own call recorded a purchase of that SKU in recordedPurchases.
package tgi.org.mehndidesign2.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    /** Purchases by SKU, as a test records them; empty otherwise. */
    public static final Map<String, Purchase> recordedPurchases = new HashMap<>();

    private final Object mContext;
    private boolean mDebugLog = false;
    private boolean mDisposed = false;
    private String mAsyncOperation;
    private int mRequestCode = -1;

    /**
     * The key is ignored, so nothing checks a purchase's signature in this stub, whereas the real
     * helper keeps the key to verify the signature of each purchase it is given.
     */
    public IabHelper(Object context, String base64PublicKey) {
        mContext = context;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup for " + mContext);
        if (!mDisposed) listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        if (mDisposed) return;
        flagStartAsync("refresh inventory");
        try {
            listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory(recordedPurchases));
        } finally {
            mAsyncOperation = null;
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        if (mDisposed) return;
        flagStartAsync("launchPurchaseFlow");
        mRequestCode = requestCode;
        try {
            Purchase purchase = recordedPurchases.get(sku);
            if (purchase == null) {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Not paid: " + sku), null);
            } else {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            }
        } finally {
            mAsyncOperation = null;
        }
    }

    /** Whether the result answers this helper's purchase flow. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return !mDisposed && requestCode == mRequestCode;
    }

    public void disposeWhenFinished() {
        logDebug("Disposing.");
        mDisposed = true;
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncOperation != null) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        logDebug("Starting async operation: " + operation);
    }

    private void logDebug(String msg) {
        if (mDebugLog) Log.d("IabHelper", msg);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult info, Purchase purchase);
    }
}
