// Stand-in for the app's Play billing client (no billing service here); see README.
package tgi.org.mehndidesign2.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> mPurchaseMap;

    Inventory(Map<String, Purchase> purchases) {
        mPurchaseMap = new HashMap<>(purchases);
    }

    /** The purchase of that SKU, or null when none is owned. */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }
}
