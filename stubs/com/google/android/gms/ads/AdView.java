// Stand-in for the Google Mobile Ads SDK (no ad service here); see README.
// A plain view: the layout gives it its size and colour. A load tells the listener, set before
// or after loadAd, on the next pass of the main loop.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener mAdListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        post(new Runnable() {
            @Override
            public void run() {
                // No failure path; the SDK may call onAdFailedToLoad.
                if (mAdListener != null) mAdListener.onAdLoaded();
            }
        });
    }

    public void resume() {
    }
}
