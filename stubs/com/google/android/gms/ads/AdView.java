// Stand-in for the Google Mobile Ads SDK, which no registry here serves: nothing goes to the
// network, and it holds only the members that this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner's place: it stays empty, as no ad is fetched.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here, unlike the SDK, which sizes the banner from it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
