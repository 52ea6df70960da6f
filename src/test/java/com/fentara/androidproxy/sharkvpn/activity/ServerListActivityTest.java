package com.fentara.androidproxy.sharkvpn.activity;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.fentara.androidproxy.sharkvpn.R;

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
        list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        idleMainLooper();
    }

    private View row(int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void showsTheServers() throws Exception {
        for (int i = 0; i < 3; i++) {
            assertEquals(List.of("Germany", "Japan", "Netherlands").get(i), ((TextView) row(i, R.id.txtCountryName)).getText());
            assertEquals(i == 1, row(i, R.id.imgCrown).isShown());
            assertFalse(row(i, R.id.imgSelected).isShown());
            ImageView flag = (ImageView) row(i, R.id.imgCountry);
            for (int wait = 0; flag.getDrawable() == null && wait < 99; wait++) {
                Thread.sleep(50);
                idleMainLooper();
            }
            assertNotNull(flag.getDrawable());
        }
    }
}
