/*
 * Shows one screen at a time in R.id.container: onCreate wires both buttons to show(), and each
 * press builds a new fragment that replaces whatever is there. Home is added only on a first
 * start, because after a re-creation the fragment manager restores the last fragment itself.
 */
package telvevo.odialivetv.odishanews.odianewslive;

import telvevo.odialivetv.odishanews.odianewslive.fragments.FragEPaper;
import telvevo.odialivetv.odishanews.odianewslive.fragments.Home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The launcher: shows Home first, and its two buttons put the newspapers or the e-papers in the
 * container.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_newspapers).setOnClickListener(v -> show(new Home()));
        findViewById(R.id.btn_epapers).setOnClickListener(v -> show(new FragEPaper()));
        if (savedInstanceState == null) {
            show(new Home());
        }
    }

    private void show(Fragment fragment) {
        // The replace is not added to the back stack, so Back leaves the activity rather than
        // undoing a switch between screens.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
