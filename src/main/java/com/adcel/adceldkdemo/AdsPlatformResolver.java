/*
 * The game calls initAds with its key, and calls showInterstitial during the quiz.
 */
package com.adcel.adceldkdemo;

/**
 * Ads of the platform, handed to GameMain by the launcher.
 */
public interface AdsPlatformResolver {
    void initAds(String appKey, int adTypes);

    void showInterstitial(int adType);
}
