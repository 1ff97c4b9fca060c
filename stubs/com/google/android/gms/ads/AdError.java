// Stand-in for the Google Mobile Ads SDK, which cannot be had here: no network, every load fills.
package com.google.android.gms.ads;

/** An error met while loading or showing an ad. */
public class AdError {
}
