/*
 * Keeps the chosen server as Gson JSON and a list position in private "session" preferences.
 * Writes use apply, so they are asynchronous.
 */
package com.fentara.androidproxy.sharkvpn.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentara.androidproxy.sharkvpn.models.Server;
import com.google.gson.Gson;

public class SessionManager {
    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public Server getServer() {
        // With nothing saved, getString yields null and Gson returns null for it, so callers must
        // handle a null server.
        return new Gson().fromJson(pref.getString("server", null), Server.class);
    }

    public void setServer(Server server) {
        pref.edit().putString("server", new Gson().toJson(server)).apply();
    }

    public int getPosition() {
        return pref.getInt("position", -1);
    }

    public void setPosition(int position) {
        pref.edit().putInt("position", position).apply();
    }
}
