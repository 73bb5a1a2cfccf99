/*
 * Callbacks for interstitial and rewarded ad events; onInterstitialFailedToShow is the only one
 * that returns a value, a boolean, to its caller.
 */
package com.galnelix.adtoappsdkdemo;

public interface AdsInterstitialAdListener {

    void onFirstInterstitialLoad(int providerId, String providerList);

    boolean onInterstitialFailedToShow(int failedToShow);

    void onInterstitialStarted(int ttlOn, String providerList);

    void onInterstitialClosed(int ttlOff, String providerList);

    void onInterstitialClicked(int ttlOff, String providerList);

    void onRewardedCompleted(String rewardedPosition, String rewardAmount, String rewardName);


}
