// Stand-in for the Google Mobile Ads SDK, which cannot be had here: no network, every load fills.
package com.google.android.gms.ads.rewarded;

/** The reward earned by watching a rewarded ad through. */
public class RewardItem {
}
