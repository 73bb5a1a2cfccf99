/*
 * Starts the quiz on the desktop in a window titled Quiz, sized by Parameters.APP_WIDTH and
 * APP_HEIGHT, with an AdsPlatformStandIn as the ads resolver.
 */
package com.test.test.desktop;

import com.adcel.adceldkdemo.AdsPlatformStandIn;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.test.test.GameMain;
import com.test.test.Parameters;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Quiz");
        config.setWindowedMode(Parameters.APP_WIDTH, Parameters.APP_HEIGHT);
        GameMain game = new GameMain();
        // Set before the window opens; the tests see initAds called by this setter alone.
        game.setAdsResolver(new AdsPlatformStandIn());
        new Lwjgl3Application(game, config);
    }
}
