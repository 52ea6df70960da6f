/*
 * Callback through which the server list reports the server the user picked.
 */
package com.fentara.androidproxy.sharkvpn.interfaces;

import com.fentara.androidproxy.sharkvpn.models.Server;

public interface onNewServerSelectedListener {
    void onNewServerSelected(Server server);
}
