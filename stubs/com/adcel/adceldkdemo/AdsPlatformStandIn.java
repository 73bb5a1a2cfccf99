/*
 * Shows no ad and only prints each call.
 */
package com.adcel.adceldkdemo;

/**
 * Stand-in for the ad SDK on the desktop: it shows no ad and only prints each call with its
 * arguments.
 */
public class AdsPlatformStandIn implements AdsPlatformResolver {
    @Override
    public void initAds(String appKey, int adTypes) {
        System.out.println("ads stand-in: initAds(" + appKey + ", " + adTypes + ")");
    }

    @Override
    public void showInterstitial(int adType) {
        System.out.println("ads stand-in: showInterstitial(" + adType + ")");
    }
}
