/* Stand-in for Google Mobile Ads' load error; the stand-in RewardedAd never raises one. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
