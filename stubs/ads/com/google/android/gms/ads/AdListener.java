/*
 * Stand-in for the ad service's listener (no ad service is reached here): told when an ad has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
