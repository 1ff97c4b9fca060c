// Stand-in for the Google Mobile Ads SDK, which cannot be had here: no network, every load fills.
package com.google.android.gms.ads;

/** Told when a full-screen ad shows, fails to show, and is closed. */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
