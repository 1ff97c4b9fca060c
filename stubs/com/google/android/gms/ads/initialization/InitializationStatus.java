// Stand-in for the Google Mobile Ads SDK, which cannot be had here: no network, every load fills.
package com.google.android.gms.ads.initialization;

/** What initializing reached; the stand-in tells nothing more. */
public interface InitializationStatus {
}
