/*
 * Shows a splash while the shared AssetManager loads everything the other screens fetch by name:
 * the button and filter atlases, the click sound, and four FreeType fonts sized from the screen
 * width. show builds the splash stage and queues the loads. Each render frame then calls update,
 * which loads a step, and once update reports the queue finished the game switches to MenuScreen.
 * The splash and loader textures are created here and belong to this screen.
 */
package com.test.test;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LoadScreen implements Screen {
    GameMain game;
    float screenWidth, screenHeight;
    Stage stage;
    Texture ttrSplash, loaderTex;
    private float backgroundChannelR, backgroundChannelG, backgroundChannelB;

    /**
     * Sets a white clear color; the stage and the asset queue are set up in show, not here.
     */
    public LoadScreen(GameMain game){
        this.game=game;
        backgroundChannelR=1;
        backgroundChannelG=1;
        backgroundChannelB=1;
    }

    @Override
    public void show() {
        stage=new Stage();
        screenWidth=Gdx.graphics.getWidth();
        screenHeight=Gdx.graphics.getHeight();


        ttrSplash=new Texture(Gdx.files.internal("logo.png"), true);
        ttrSplash.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        Image logo= new Image(ttrSplash);
        // The logo is a square two-thirds of the screen width, centered at x = w/2 - w/3 and y =
        // h/2 - w/3; with an integer width of 1080 it is 720 pixels wide at x = 180.
        logo.setSize(Gdx.graphics.getWidth()*2/3, Gdx.graphics.getWidth()*2/3);
        logo.setPosition(Gdx.graphics.getWidth()/2-Gdx.graphics.getWidth()/3, Gdx.graphics.getHeight()/2-Gdx.graphics.getWidth()/3);

        loaderTex=new Texture(Gdx.files.internal("loader.png"), true);
        loaderTex.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        Image loaderImg= new Image(loaderTex);
        // The origin is half of the w/5 size, so the loader spins around its own center.
        loaderImg.setOrigin(Gdx.graphics.getWidth()/10, Gdx.graphics.getWidth()/10);
        loaderImg.setSize(Gdx.graphics.getWidth()/5, Gdx.graphics.getWidth()/5);
        loaderImg.setPosition((Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/5)/2, Gdx.graphics.getWidth()/8);
        // Rotates to -3600 degrees over 10 seconds, which is ten clockwise turns at an even speed,
        // and then it stops.
        loaderImg.addAction(Actions.rotateTo(-360f*10, 10, Interpolation.linear));
        // The loader is added before the logo, so the logo draws over it wherever they overlap.
        stage.addActor(loaderImg);

        stage.addActor(logo);


        game.getManager().load("buttons.atlas", TextureAtlas.class);
        game.getManager().load("filters.atlas", TextureAtlas.class);
        game.getManager().load("sound/click.wav", Sound.class);



        // The FreeType loaders must be registered before any .ttf is queued as a BitmapFont;
        // otherwise the AssetManager has no loader for that type and extension.
        FileHandleResolver resolver = new InternalFileHandleResolver();
        game.getManager().setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
        game.getManager().setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));

        //размеры шрифтов относительно ширины экрана
        int sizeFontM = Gdx.graphics.getWidth()*40/Parameters.APP_WIDTH;
        // Multiplying before dividing keeps integer precision; e.g. if APP_WIDTH were 720, a
        // 1080-pixel screen would give sizes 60, 45 and 30.
        int sizeFontS = Gdx.graphics.getWidth()*30/Parameters.APP_WIDTH;
        int sizeFontEl = Gdx.graphics.getWidth()*20/Parameters.APP_WIDTH;
        // Text colors come from 0–255 channels in Parameters and are scaled to the 0–1 range.
        Color colorText=new Color(Parameters.TEXT_CHANNEL_R / 255f, Parameters.TEXT_CHANNEL_G / 255f, Parameters.TEXT_CHANNEL_B / 255f, 1f);
        Color colorButtonText=new Color(Parameters.BUTTON_TEXT_CHANNEL_R / 255f, Parameters.BUTTON_TEXT_CHANNEL_G / 255f, Parameters.BUTTON_TEXT_CHANNEL_B / 255f, 1f);

        // Only these glyphs are rendered into each font: printable ASCII 32–126 and the Cyrillic
        // range U+0400–U+044F, 175 characters in all. Any other character will not appear in the
        // text.
        String FONT_CHARS = "";
        for (int i = 32; i < 127; i++) {
            FONT_CHARS += (char)i;
        }
        for (int i = 1024; i < 1104; i++) {
            FONT_CHARS += (char)i;
        }

        // Each font is queued under its own key, which other screens use to fetch it, while
        // fontFileName names the real font file.
        FreetypeFontLoader.FreeTypeFontLoaderParameter parameterM =
                new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        parameterM.fontFileName = "fonts/RobotoMedium.ttf"; //путь до файла-шрифта
        parameterM.fontParameters.size = sizeFontM;
        parameterM.fontParameters.color = colorText;
        parameterM.fontParameters.characters = FONT_CHARS;
        parameterM.fontParameters.minFilter = Texture.TextureFilter.Linear;
        parameterM.fontParameters.magFilter = Texture.TextureFilter.Linear;
        game.getManager().load("Size1WhiteMedium.ttf", BitmapFont.class, parameterM);

        FreetypeFontLoader.FreeTypeFontLoaderParameter parameterS =
                new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        parameterS.fontFileName = "fonts/RobotoRegular.ttf";
        parameterS.fontParameters.size = sizeFontS;
        parameterS.fontParameters.color = colorText;
        parameterS.fontParameters.characters = FONT_CHARS;
        parameterS.fontParameters.minFilter = Texture.TextureFilter.Linear;
        parameterS.fontParameters.magFilter = Texture.TextureFilter.Linear;
        game.getManager().load("Size2WhiteRegular.ttf", BitmapFont.class, parameterS);


        FreetypeFontLoader.FreeTypeFontLoaderParameter parameterEl =
                new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        parameterEl.fontFileName = "fonts/RobotoLight.ttf";
        parameterEl.fontParameters.size = sizeFontEl;
        parameterEl.fontParameters.color = colorText;
        parameterEl.fontParameters.characters = FONT_CHARS;
        parameterEl.fontParameters.minFilter = Texture.TextureFilter.Linear;
        parameterEl.fontParameters.magFilter = Texture.TextureFilter.Linear;
        game.getManager().load("Size3WhiteLight.ttf", BitmapFont.class, parameterEl);


        // This uses the same file and size as the medium text font but with the button text color,
        // so it needs a separate key.
        FreetypeFontLoader.FreeTypeFontLoaderParameter parameterButton =
                new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        parameterButton.fontFileName = "fonts/RobotoMedium.ttf"; //путь до файла-шрифта
        parameterButton.fontParameters.size = sizeFontM;
        parameterButton.fontParameters.color = colorButtonText;
        parameterButton.fontParameters.characters = FONT_CHARS;
        parameterButton.fontParameters.minFilter = Texture.TextureFilter.Linear;
        parameterButton.fontParameters.magFilter = Texture.TextureFilter.Linear;
        game.getManager().load("Size1WhiteMediumButton.ttf", BitmapFont.class, parameterButton);

        loadAd();
    }

    private void loadAd(){
    }

    @Override
    public void render(float delta) {
        //задаем цвет фона, (красный, зеленый, синий, прозрачность)
        Gdx.gl.glClearColor(backgroundChannelR, backgroundChannelG, backgroundChannelB, 1);
        //очищаем игровой экран, заливая его цветом, заданным нами ранее
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        //если менеджер завершил загрузку всех ресурсов, то переключаем на экран меню
        if (game.getManager().update()){
            ((Game) Gdx.app.getApplicationListener()).setScreen(new MenuScreen(game));
        }
        // The splash is drawn after the load check, so the frame that switches to MenuScreen still
        // draws it.
        stage.draw();
        stage.act(delta);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Disposes the splash's own stage and textures; assets loaded into the AssetManager are
        // kept for the other screens.
        stage.dispose();
        ttrSplash.dispose();
        loaderTex.dispose();
    }
}
