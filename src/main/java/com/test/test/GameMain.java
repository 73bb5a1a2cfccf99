/*
 * Root of the game: on create it loads the localized strings for Parameters.LANGUAGE into langStr
 * through XMLparse, then opens LoadScreen. Its AssetManager is the single one every screen loads
 * from and fetches by name; setAdsResolver stores the ad resolver and initializes it.
 */
package com.test.test;

import com.Ixtavex.englihtest_into.XMLparse;
import com.adcel.adceldkdemo.AdsPlatformResolver;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

import java.util.HashMap;

public class GameMain extends Game {
    public HashMap<String, String> langStr=new HashMap<String, String>();
    public String locale;
    AssetManager manager=new AssetManager();
    public AdsPlatformResolver adsResolver;



    @Override
    public void create() {
        XMLparse xmlParse=new XMLparse();
        locale=Parameters.LANGUAGE;
        langStr=xmlParse.XMLparseLangs(locale);
        setScreen(new LoadScreen(this));
    }

    public void setAdsResolver(AdsPlatformResolver adsResolver) {
        this.adsResolver = adsResolver;
        adsResolver.initAds("YOUR_ADS_APP_KEY",16);
    }

    public AssetManager getManager(){
        return manager;
    }


}
