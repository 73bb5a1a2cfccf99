/*
 * Starts the game on the desktop in a window titled English test, sized by Parameters.APP_WIDTH
 * and APP_HEIGHT, with an AdsPlatformStandIn as the game's ads resolver.
 */
package com.Ixtavex.englihtest_into.desktop;

import com.Ixtavex.englihtest_into.GameMain;
import com.Ixtavex.englihtest_into.Parameters;
import com.adcel.adceldkdemo.AdsPlatformStandIn;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("English test");
        config.setWindowedMode(Parameters.APP_WIDTH, Parameters.APP_HEIGHT);
        GameMain game = new GameMain();
        game.setAdsResolver(new AdsPlatformStandIn());
        // Blocks, running the game loop, until the window closes.
        new Lwjgl3Application(game, config);
    }
}
