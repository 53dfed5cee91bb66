// Stand-in for the Google Mobile Ads SDK, which no registry here serves: nothing goes to the
// network, and it holds only the members that this app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
