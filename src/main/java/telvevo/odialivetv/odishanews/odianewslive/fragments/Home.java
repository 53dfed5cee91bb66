/*
 * Shows every newspaper with a site address from SqliteDatabase.getNewsPapers in a two-column
 * grid, and opens a tapped paper's site in an outside viewer. An interstitial ad comes before
 * every second tap when one is loaded. The tap handler saves the address in url so that the ad's
 * close callback can open it after the ad is dismissed. The list is rebuilt from the database on
 * every resume, so favourite or flag changes made elsewhere appear when the screen returns.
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

public class Home extends Fragment {

    /**
     * Public static and handed to the adapter, so onResume clears and refills this same object
     * instead of assigning a new list.
     */
    public static List<NewsPaper> mList;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;

    private String mParam1;
    private String mParam2;
    String url;
    private OnFragmentInteractionListener mListener;

    private InterstitialAd mInterstitialAdmob;
    //adapter
    private AdapterNewsPaper obj_adapter;
    SqliteDatabase sqliteDatabase;

    public Home() {
    }

    /**
     * Packs both strings into the argument bundle, which the framework keeps across re-creation
     * and which onCreate reads back.
     */
    public static Home newInstance(String param1, String param2) {
        Home fragment = new Home();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment built with the empty constructor has no arguments, so both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_home, container, false);

        sqliteDatabase = new SqliteDatabase(getActivity());
        mList = new ArrayList<>();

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
                // Util.COUNT is static and shared with FragEPaper. With COUNT at 3, a tap here
                // makes it 4, an even number, so the ad shows if loaded; otherwise the site opens
                // right away.
                if ((Util.COUNT % 2) == 0) {
                    if (mInterstitialAdmob.isLoaded()) {
                        mInterstitialAdmob.show();
                        return;
                    }
                }

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                getActivity().startActivity(i);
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
                // Opens the address from the tap that triggered the ad. The reload above runs
                // first, so the next even tap may find an ad ready.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                Home.this.startActivity(i);
            }
        });
        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps rows from piling up across repeated resumes before
        // notifyDataSetChanged redraws the grid.
        mList.clear();
        mList.addAll(sqliteDatabase.getNewsPapers());
        obj_adapter.notifyDataSetChanged();

    }

    /**
     * Forwards the uri only when a listener has been set, and does nothing when there is none.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
