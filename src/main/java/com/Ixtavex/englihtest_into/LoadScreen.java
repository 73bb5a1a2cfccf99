/*
 * Shows a splash logo with a spinning loader while the shared asset manager loads the assets the
 * menu needs, then switches to the menu once loading ends. show builds the stage and queues the
 * atlases, the click sound and five FreeType fonts. It also registers the FreeType loaders those
 * fonts need. Each render call advances loading by one step with update(), draws the splash and
 * moves to MenuScreen when update() reports that everything is loaded.
 */
package com.Ixtavex.englihtest_into;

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

/**************************************************************************************
 * класс отвечает за то, что выводится пока загружаются ресурсы
 **************************************************************************************/
public class LoadScreen implements Screen {
    //Ссылка на игру
    GameMain game;

    Stage stage;
    /**
     * Both textures are created in show and released in dispose; the Images on the stage only
     * reference them.
     */
    Texture ttrSplash, loaderTex;
    float screenWidth;
    float screenHeight;

    //рисуемый задний фон
    private float backgroundChannelR;
    private float backgroundChannelG;
    private float backgroundChannelB;


    /**
     * Background channels are stored as 0–1 floats because glClearColor takes that range, e.g. 255
     * becomes 1.0.
     */
    public LoadScreen(GameMain game) {
        this.game = game;

        //настройки фона
        backgroundChannelR = Parameters.BACKGROUND_CHANNEL_R / 255f;
        backgroundChannelG = Parameters.BACKGROUND_CHANNEL_G / 255f;
        backgroundChannelB = Parameters.BACKGROUND_CHANNEL_B / 255f;
    }

    @Override
    public void show() {
        stage = new Stage();

        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        //настройка логотипа
        ttrSplash = new Texture(Gdx.files.internal("logo.png"), true);
        // The true flag in the constructor generates mipmaps, which the MipMapLinearLinear min
        // filter needs to keep the logo smooth when scaled down.
        ttrSplash.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        Image logo = new Image(ttrSplash);
        // getWidth() is an int, so the division truncates; the logo is a square two thirds of the
        // screen width, e.g. 480 px on a 720 px wide screen.
        logo.setSize(Gdx.graphics.getWidth() * 2 / 3, Gdx.graphics.getWidth() * 2 / 3);
        // Centres the square on screen, using half its side (width/3) for both offsets; on
        // 720x1280 this gives x = 360 - 240 = 120 and y = 640 - 240 = 400.
        logo.setPosition(Gdx.graphics.getWidth() / 2 - Gdx.graphics.getWidth() / 3, Gdx.graphics.getHeight() / 2 - Gdx.graphics.getWidth() / 3);

        //настройка лоадера
        loaderTex = new Texture(Gdx.files.internal("loader.png"), true);
        loaderTex.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        Image loaderImg = new Image(loaderTex);
        // The origin at width/10 is half of the width/5 size set next, so the loader rotates about
        // its own centre.
        loaderImg.setOrigin(Gdx.graphics.getWidth() / 10, Gdx.graphics.getWidth() / 10);
        loaderImg.setSize(Gdx.graphics.getWidth() / 5, Gdx.graphics.getWidth() / 5);
        // The x value centres the loader horizontally and y puts it width/8 above the bottom edge;
        // on a 720 px wide screen that is x = 288, y = 90.
        loaderImg.setPosition((Gdx.graphics.getWidth() - Gdx.graphics.getWidth() / 5) / 2, Gdx.graphics.getWidth() / 8);
        // Rotating linearly to -3600 degrees over 10 seconds gives ten clockwise turns at 360
        // degrees per second, after which the image stops.
        loaderImg.addAction(Actions.rotateTo(-3600f, 10f, Interpolation.linear));

        //рисуем лоадер и заставку
        stage.addActor(loaderImg);
        // The logo is added after the loader, so it is drawn on top wherever the two overlap.
        stage.addActor(logo);


        //загрузка ресурсов
        game.getManager().load("buttons.atlas", TextureAtlas.class);
        game.getManager().load("filters.atlas", TextureAtlas.class);
        game.getManager().load("sound/click.wav", Sound.class);

        //загрузчики шрифтов FreeType
        FileHandleResolver resolver = new InternalFileHandleResolver();
        // These loaders are registered before the .ttf assets are queued and before any update()
        // call, so BitmapFont assets whose name ends in ".ttf" are generated by FreeType from
        // fontFileName instead of being read as bitmap font files.
        game.getManager().setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
        game.getManager().setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));


        //запуск подгрузки шрифтов с параметрами
        //настройки размеров шрифтов (привязка к ширине экрана)
        int size1 = Gdx.graphics.getWidth() * 40 / Parameters.APP_WIDTH;
        int size2 = Gdx.graphics.getWidth() * 28 / Parameters.APP_WIDTH;
        int size3 = Gdx.graphics.getWidth() * 20 / Parameters.APP_WIDTH;
        int size4 = Gdx.graphics.getWidth() * 24 / Parameters.APP_WIDTH;
        int size5 = Gdx.graphics.getWidth() * 28 / Parameters.APP_WIDTH;


        // Casting to float before dividing by 255 prevents integer division, which would turn any
        // channel below 255 into 0.
        Color colorText = new Color((float) Parameters.TEXT_CHANNEL_R / 255, (float) Parameters.TEXT_CHANNEL_G / 255, (float) Parameters.TEXT_CHANNEL_B / 255, 1f);
        Color colorButtonText = new Color((float) Parameters.BUTTON_TEXT_CHANNEL_R / 255, (float) Parameters.BUTTON_TEXT_CHANNEL_G / 255, (float) Parameters.BUTTON_TEXT_CHANNEL_B / 255, 1f);

        //набор символов: латиница с расширениями, греческий и кириллица, арабский
        String FONT_CHARS = "";
        // The three ranges add 560 + 400 + 384 = 1344 characters, and every one of the five fonts
        // rasterizes all of them into its glyph pages.
        for (int i = 32; i <= 591; i++) FONT_CHARS += (char) i;
        for (int i = 880; i <= 1279; i++) FONT_CHARS += (char) i;
        for (int i = 1536; i <= 1919; i++) FONT_CHARS += (char) i;

        FreetypeFontLoader.FreeTypeFontLoaderParameter fontLoaderParameter_1 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        fontLoaderParameter_1.fontFileName = "fonts/arial.ttf";
        fontLoaderParameter_1.fontParameters.size = size2;
        fontLoaderParameter_1.fontParameters.color = colorText;
        fontLoaderParameter_1.fontParameters.characters = FONT_CHARS;
        fontLoaderParameter_1.fontParameters.minFilter = Texture.TextureFilter.Linear;
        fontLoaderParameter_1.fontParameters.magFilter = Texture.TextureFilter.Linear;
        // The asset name is only the manager key; MenuScreen retrieves this font and
        // "Size1WhiteMediumButton.ttf" by these exact names, so the two must stay in sync.
        game.getManager().load("Size1WhiteMedium.ttf", BitmapFont.class, fontLoaderParameter_1);

        FreetypeFontLoader.FreeTypeFontLoaderParameter fontLoaderParameter_2 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        fontLoaderParameter_2.fontFileName = "fonts/arial.ttf";
        fontLoaderParameter_2.fontParameters.size = size5;
        fontLoaderParameter_2.fontParameters.color = colorText;
        fontLoaderParameter_2.fontParameters.characters = FONT_CHARS;
        fontLoaderParameter_2.fontParameters.minFilter = Texture.TextureFilter.Linear;
        fontLoaderParameter_2.fontParameters.magFilter = Texture.TextureFilter.Linear;
        game.getManager().load("Size2WhiteRegular.ttf", BitmapFont.class, fontLoaderParameter_2);

        FreetypeFontLoader.FreeTypeFontLoaderParameter fontLoaderParameter_3 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        fontLoaderParameter_3.fontFileName = "fonts/arial.ttf";
        fontLoaderParameter_3.fontParameters.size = size3;
        fontLoaderParameter_3.fontParameters.color = colorText;
        fontLoaderParameter_3.fontParameters.characters = FONT_CHARS;
        fontLoaderParameter_3.fontParameters.minFilter = Texture.TextureFilter.Linear;
        fontLoaderParameter_3.fontParameters.magFilter = Texture.TextureFilter.Linear;
        game.getManager().load("Size3WhiteLight.ttf", BitmapFont.class, fontLoaderParameter_3);

        FreetypeFontLoader.FreeTypeFontLoaderParameter fontLoaderParameter_4 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        fontLoaderParameter_4.fontFileName = "fonts/arial.ttf";
        // This font takes the largest size, size1, and the button text colour rather than the body
        // text colour.
        fontLoaderParameter_4.fontParameters.size = size1;
        fontLoaderParameter_4.fontParameters.color = colorButtonText;
        fontLoaderParameter_4.fontParameters.characters = FONT_CHARS;
        fontLoaderParameter_4.fontParameters.minFilter = Texture.TextureFilter.Linear;
        fontLoaderParameter_4.fontParameters.magFilter = Texture.TextureFilter.Linear;
        game.getManager().load("Size1WhiteMediumButton.ttf", BitmapFont.class, fontLoaderParameter_4);

        FreetypeFontLoader.FreeTypeFontLoaderParameter fontLoaderParameter_5 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        fontLoaderParameter_5.fontFileName = "fonts/arial.ttf";
        fontLoaderParameter_5.fontParameters.size = size4;
        fontLoaderParameter_5.fontParameters.color = colorButtonText;
        fontLoaderParameter_5.fontParameters.characters = FONT_CHARS;
        fontLoaderParameter_5.fontParameters.minFilter = Texture.TextureFilter.Linear;
        fontLoaderParameter_5.fontParameters.magFilter = Texture.TextureFilter.Linear;
        game.getManager().load("Size4WhiteMedium.ttf", BitmapFont.class, fontLoaderParameter_5);

        loadAd();
    }

    private void loadAd() {
    }


    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(backgroundChannelR, backgroundChannelG, backgroundChannelB, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //после загрузки всех ресурсов переходим в меню
        if (game.getManager().update()) {
            ((Game) Gdx.app.getApplicationListener()).setScreen(new MenuScreen(game));
        }

        // Drawing before act means each frame shows the actors as the previous act left them.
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
        // Only the objects this screen created are released; the assets held by the manager stay
        // loaded for the menu.
        stage.dispose();
        ttrSplash.dispose();
        loaderTex.dispose();
    }
}
