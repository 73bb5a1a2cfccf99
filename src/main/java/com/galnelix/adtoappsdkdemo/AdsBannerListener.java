/*
 * Callbacks for a banner ad loading, failing to load, or being clicked.
 */
package com.galnelix.adtoappsdkdemo;

public interface AdsBannerListener {
    void onBannerLoad();

    void onBannerFailedToLoad();

    void onBannerClicked();

}
