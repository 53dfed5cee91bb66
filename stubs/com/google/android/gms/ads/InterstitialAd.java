// Stand-in for the Google Mobile Ads SDK, which no registry here serves: nothing goes to the
// network, and it holds only the members that this app calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * loadAd makes it loaded at once; show() uses a loaded ad up and tells onAdClosed() at once, as if
 * the viewer had closed it.
 */
public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the SDK requests ads for this unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
