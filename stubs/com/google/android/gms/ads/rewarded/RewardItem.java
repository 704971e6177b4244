/* Stand-in for Google Mobile Ads' reward, which is not served here (see RewardedAd). */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
