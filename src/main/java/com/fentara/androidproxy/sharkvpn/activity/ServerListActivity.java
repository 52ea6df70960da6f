/*
 * Shows the servers listed in the servers.json asset as a vertical list. Once the adapter reports
 * a choice, it saves that server to the session and closes. onCreate builds the RecyclerView in
 * code, so the list becomes the only content view. The adapter gets this activity both as its
 * context and as its selection listener.
 */
package com.fentara.androidproxy.sharkvpn.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentara.androidproxy.sharkvpn.adapter.ServerListAdapter;
import com.fentara.androidproxy.sharkvpn.interfaces.onNewServerSelectedListener;
import com.fentara.androidproxy.sharkvpn.managers.SessionManager;
import com.fentara.androidproxy.sharkvpn.models.Server;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

public class ServerListActivity extends Activity implements onNewServerSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // A missing or unreadable asset is rethrown unchecked, so the activity fails to open.
        try (InputStreamReader json = new InputStreamReader(getAssets().open("servers.json"))) {
            Server[] servers = new Gson().fromJson(json, Server[].class);
            list.setAdapter(new ServerListAdapter(this, new ArrayList<>(Arrays.asList(servers)), this));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        setContentView(list);
    }

    @Override
    public void onNewServerSelected(Server server) {
        new SessionManager(this).setServer(server);
        finish();
    }
}
