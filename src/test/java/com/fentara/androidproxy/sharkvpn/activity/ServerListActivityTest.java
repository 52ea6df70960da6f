/*
 * Robolectric tests that open ServerListActivity over the bundled servers.json, which they expect
 * to list Germany, Japan and Netherlands, with only Japan premium. open() launches the activity,
 * finds the list and idles the main looper. row() and chosen() then read the outcome; chosen()
 * joins UIApplication.row_index, the saved position, the saved country and whether the activity is
 * finishing into one string. Free rows are chosen on click, while a premium row opens a dialog
 * whose yes button leads through a rewarded ad to the choice.
 */
package com.fentara.androidproxy.sharkvpn.activity;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.fentara.androidproxy.sharkvpn.R;
import com.fentara.androidproxy.sharkvpn.adapter.ServerListAdapter;
import com.fentara.androidproxy.sharkvpn.managers.SessionManager;
import com.fentara.androidproxy.sharkvpn.models.Server;
import com.google.gson.Gson;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ServerListActivityTest {
    private ServerListActivity activity;
    private RecyclerView list;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(ServerListActivity.class);
        // setContentView(list) made the RecyclerView the only child of the content frame.
        list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        idleMainLooper();
    }

    private View row(int position, int id) {
        // Visible child positions match adapter positions only while every row fits without
        // scrolling.
        return list.getChildAt(position).findViewById(id);
    }

    // row_index, saved position, saved country, list closed
    private String chosen() {
        SessionManager session = new SessionManager(activity);
        Server server = session.getServer();
        return UIApplication.getInstance().row_index + " " + session.getPosition() + " "
                + (server == null ? null : server.getCountry()) + " " + activity.isFinishing();
    }

    @Test
    public void showsTheServers() throws Exception {
        for (int i = 0; i < 3; i++) {
            assertEquals(List.of("Germany", "Japan", "Netherlands").get(i), ((TextView) row(i, R.id.txtCountryName)).getText());
            assertEquals(i == 1, row(i, R.id.imgCrown).isShown());
            assertFalse(row(i, R.id.imgSelected).isShown());
            ImageView flag = (ImageView) row(i, R.id.imgCountry);
            // Flags load asynchronously, so this polls at most 99 times at 50 ms each, about 5 s,
            // and idles the looper so the results arrive.
            for (int wait = 0; flag.getDrawable() == null && wait < 99; wait++) {
                Thread.sleep(50);
                idleMainLooper();
            }
            assertNotNull(flag.getDrawable());
        }
    }

    @Test
    public void aFreeRowIsChosenAtOnceAndHighlightedAgain() {
        list.getChildAt(2).performClick();
        assertEquals("2 2 Netherlands true", chosen());
        // row_index lives in the application and survives reopening, so it is cleared before
        // open() rebuilds the list.
        UIApplication.getInstance().row_index = -1;
        open();
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 2, row(i, R.id.imgSelected).isShown());
        }
    }

    @Test
    public void aPremiumRowIsChosenAfterTheDialogAndTheAd() {
        // noBtn must leave nothing chosen, which the next pass's first assertion checks; yesBtn
        // then completes the choice.
        for (int button : new int[] {R.id.noBtn, R.id.yesBtn}) {
            assertEquals("-1 -1 null false", chosen());
            list.getChildAt(1).performClick();
            getLatestDialog().findViewById(button).performClick();
            assertFalse(getLatestDialog().isShowing());
        }
        assertEquals("1 1 Japan true", chosen());
    }

    @Test
    public void aRowNeitherFreeNorPremiumDoesNothing() {
        UIApplication.getInstance().row_index = 1; // kept: no server is saved
        // isFree is "2" and every other field is left null.
        Server other = new Gson().fromJson("{\"isFree\": \"2\"}", Server.class);
        list.setAdapter(new ServerListAdapter(activity, new ArrayList<>(List.of(other)), activity));
        idleMainLooper();
        list.getChildAt(0).performClick();
        assertNull(getLatestDialog());
        assertEquals("1 -1 null false", chosen());
    }
}
