/*
 * Stand-in for the ad service's full-screen ad (no ad service, account or network is involved):
 * loading makes it loaded; show() has nothing real to show, so it only logs the showing, and uses
 * the ad up.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        Log.i("InterstitialAd", "shown: " + adUnitId);
    }
}
