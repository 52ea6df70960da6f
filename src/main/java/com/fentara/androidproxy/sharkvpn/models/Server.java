/*
 * Plain record that Gson fills from JSON; isFree is a string code, not a boolean, and there are no
 * setters.
 */
package com.fentara.androidproxy.sharkvpn.models;

public class Server {
    private String country;
    private String flagURL;
    private String isFree;

    public String getCountry() {
        return country;
    }

    public String getFlagURL() {
        return flagURL;
    }

    public String getIsFree() {
        return isFree;
    }
}
