// Stand-in for the Google Mobile Ads SDK, which cannot be had here: no network, every load fills.
package com.google.android.gms.ads;

/** Told of native ad load failures; the stand-in never fails a load. */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
