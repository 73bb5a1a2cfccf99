/*
 * Holds state that every screen reaches through this object: the asset manager, the language
 * strings and the ads resolver. create() fills langStr for Parameters.LANGUAGE before opening
 * LoadScreen, so screens built later can read it.
 */
package com.Ixtavex.englihtest_into;

import com.adcel.adceldkdemo.AdsPlatformResolver;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

import java.util.HashMap;

public class GameMain extends Game {
	
	AssetManager manager = new AssetManager();
	public HashMap<String, String> langStr = new HashMap<String, String>();
	public String locale;
	public AdsPlatformResolver adsResolver;
      
    @Override
    public void create() 
    {
        XMLparse xmlParse = new XMLparse();
        locale = Parameters.LANGUAGE;
        langStr = xmlParse.XMLparseLangs(locale);
    	setScreen(new LoadScreen(this));
    }
    
    /**
     * adsResolver stays null until this runs, and GameStage calls it when showing an interstitial.
     */
    public void setAdsResolver(AdsPlatformResolver resolver)
    {
        this.adsResolver = resolver;

        adsResolver.initAds("YOUR_ADCEL_APP_KEY", 16);

    }
    
    public AssetManager getManager()
    
    {
    	return this.manager;
    }


}
