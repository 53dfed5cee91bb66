/*
 * Robolectric tests that start MainActivity with its real layouts, database and ad classes, then
 * check the screens, the cell marks, where taps lead and the tap counter behind the interstitial.
 * The helpers start the activity, press a button, send a down and up pair to the grid and read the
 * next started activity. Each one idles the main looper, so posted work such as fragment commits
 * and layout has run before the asserts.
 */
package telvevo.odialivetv.odishanews.odianewslive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import telvevo.odialivetv.odishanews.odianewslive.database.SqliteDatabase;
import telvevo.odialivetv.odishanews.odianewslive.fragments.FragEPaper;
import telvevo.odialivetv.odishanews.odianewslive.fragments.Home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void resetTapCount() {
        // COUNT is static and outlives each test's activity, so it is zeroed here; otherwise the
        // every-second-tap asserts would depend on test order.
        Util.COUNT = 0;
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commit() is asynchronous; idling runs the fragment transaction and the layout pass, so
        // the grid and its cells exist afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.recycler_view);
    }

    private void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart, well short of the long-press timeout, so
        // RecyclerTouchListener's detector reads them as a single tap.
        grid().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View cell(int position) {
        // findViewByPosition gives null for a position that is not laid out, so tap() works only
        // on cells that are on screen.
        return grid().getLayoutManager().findViewByPosition(position);
    }

    private void tap(int position) {
        View cell = cell(position);
        touch(cell.getX() + cell.getWidth() / 2f, cell.getY() + cell.getHeight() / 2f);
    }

    private String openedUrl() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one and
        // gets null once none is left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void startShowsNewspapersAndEachButtonBringsItsScreen() {
        start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Home);
        // Both screens use the same grid id, so grid() finds the list of whichever screen is
        // shown; 11 and 10 are the seeded newspaper and e-paper counts.
        assertEquals(11, grid().getAdapter().getItemCount());

        press(R.id.btn_epapers);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragEPaper);
        assertEquals(10, grid().getAdapter().getItemCount());

        press(R.id.btn_newspapers);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Home);
        assertEquals(11, grid().getAdapter().getItemCount());
    }

    @Test
    public void cellsShowLogoNameAndTheFavouriteAndNewMarks() {
        SqliteDatabase db = new SqliteDatabase(RuntimeEnvironment.getApplication());
        // Written before start() so the first bind already reads them: the asserts expect id 1 to
        // mark cell 0 and the punjab_kesari slug to mark cell 1.
        db.addFavourite(1);
        db.setNewFlag("punjab_kesari");
        start();

        View sambad = cell(0);
        assertEquals("Sambad", ((TextView) sambad.findViewById(R.id.name)).getText().toString());
        assertNotNull(((ImageView) sambad.findViewById(R.id.image)).getDrawable());
        assertEquals(View.VISIBLE, sambad.findViewById(R.id.favourite).getVisibility());
        assertEquals(View.GONE, sambad.findViewById(R.id.is_new).getVisibility());

        View dharitri = cell(1);
        assertEquals(View.GONE, dharitri.findViewById(R.id.favourite).getVisibility());
        assertEquals(View.VISIBLE, dharitri.findViewById(R.id.is_new).getVisibility());
    }

    @Test
    public void tapOnANewspaperOpensItsSiteAndATouchOnNoCellOpensNothing() {
        start();
        tap(1);
        assertEquals("https://www.dharitri.com/", openedUrl());

        // (1, 1) lies on no cell, so nothing opens, and COUNT stays at 1 from the earlier tap
        // alone.
        touch(1, 1);
        assertNull(openedUrl());
        assertEquals(1, Util.COUNT);
    }

    @Test
    public void tapOnAnEPaperOpensItsEPaperUrl() {
        start();
        press(R.id.btn_epapers);
        tap(1);
        assertEquals("http://dharitriepaper.in/", openedUrl());
    }

    @Test
    public void everySecondTapOpensItsSiteWhenTheInterstitialClosesAndTheBannerIsShown() {
        start();
        LinearLayout adView = activity.findViewById(R.id.adView);
        assertEquals(1, adView.getChildCount());
        assertTrue(adView.getChildAt(0) instanceof AdView);

        tap(0);
        assertEquals("http://sambad.in/", openedUrl());
        // The second tap brings COUNT to 2, so this tap goes through the interstitial; the site
        // opens when the ad closes, and the final assert checks that only one intent was started.
        tap(2);
        assertEquals(2, Util.COUNT);
        assertEquals("http://www.pragativadi.com/", openedUrl());
        assertNull(openedUrl());
    }
}
