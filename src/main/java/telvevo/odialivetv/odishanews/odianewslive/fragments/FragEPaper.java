/*
 * Shows the e-paper list from SqliteDatabase.getEPapers in a two-column grid and opens a tapped
 * entry's address in an outside viewer, putting an interstitial ad before every second tap when
 * one is loaded. The click handler and the ad's close callback share the url field. The handler
 * stores the address, and if it shows the ad instead of opening the page, onAdClosed opens that
 * stored address. The list is refilled from the database on every resume.
 */
package telvevo.odialivetv.odishanews.odianewslive.fragments;

import telvevo.odialivetv.odishanews.odianewslive.R;
import telvevo.odialivetv.odishanews.odianewslive.RecyclerTouchListener;
import telvevo.odialivetv.odishanews.odianewslive.Util;
import telvevo.odialivetv.odishanews.odianewslive.adapters.AdapterNewsPaper;
import telvevo.odialivetv.odishanews.odianewslive.database.SqliteDatabase;
import telvevo.odialivetv.odishanews.odianewslive.models.NewsPaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class FragEPaper extends Fragment {


    String url;
    SqliteDatabase sqliteDatabase;
    /**
     * Static and shared with the adapter, which draws from this same list, so onResume must change
     * it in place rather than replace it.
     */
    public static List<NewsPaper> mList;
    private InterstitialAd mInterstitialAdmob;

    private RecyclerView recyclerView;
    private AdapterNewsPaper obj_adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_home, container, false);

        sqliteDatabase = new SqliteDatabase(getActivity());
        mList = new ArrayList<>();
        Log.d("mList", "" + mList.size());

        recyclerView = rootView.findViewById(R.id.recycler_view);
        obj_adapter = new AdapterNewsPaper(mList, getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(obj_adapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // every second click shows the interstitial first, if one is loaded
                Util.COUNT = Util.COUNT + 1;
                url = mList.get(position).getUrl();
                // Util.COUNT is static and Home bumps it too, so the alternation counts taps on
                // both screens. Tap 1 leaves it at 1 and opens the page at once; tap 2 makes it 2
                // and shows the ad if one is loaded.
                if ((Util.COUNT % 2) == 0) {
                    if (mInterstitialAdmob.isLoaded()) {
                        mInterstitialAdmob.show();
                        // Returning here leaves opening the page to onAdClosed. If no ad is
                        // loaded, the code falls through and opens the address directly.
                        return;
                    }
                }
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                FragEPaper.this.startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        Util.loadBannerMain(getActivity(), rootView.findViewById(R.id.adView));
        mInterstitialAdmob = new InterstitialAd(getContext());
        mInterstitialAdmob.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAdmob.loadAd(new AdRequest.Builder().build());
        mInterstitialAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAdmob.loadAd(new AdRequest.Builder().build());
                // Opens the address stored by the last tap, which is the one the ad interrupted.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                FragEPaper.this.startActivity(i);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mList.clear();
        // Rereads the table each time the fragment resumes, so rows changed elsewhere show up.
        mList.addAll(sqliteDatabase.getEPapers());
        obj_adapter.notifyDataSetChanged();
    }
}
