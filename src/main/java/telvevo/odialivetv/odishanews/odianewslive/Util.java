/*
 * Holds the app-wide tap counter and builds the banner ad; both are static, so any screen can use
 * them without an instance.
 */
package telvevo.odialivetv.odishanews.odianewslive;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Util {

    /**
     * Taps on either grid, counted together: every second one shows the interstitial.
     */
    public static int COUNT = 0;

    /**
     * Puts a banner ad into the given layout and loads it.
     */
    public static void loadBannerMain(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_home_footer));
        // Added before loadAd, so the layout gains the view at once whether or not an ad ever
        // fills it.
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
