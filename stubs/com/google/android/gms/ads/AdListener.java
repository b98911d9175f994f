// Stand-in: a plain local replacement of the Google Play services class, only the members the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
