/*
 * Shows the quiz result after a round: a background image scaled to cover the screen, a heading
 * with the correct-answer count, Replay and Menu buttons, and a tappable logo banner along the
 * bottom edge. The constructor builds the whole stage at once from assets the AssetManager must
 * already hold, and show only routes input to it. The three buttons share the exitButton flag, so
 * a press fires its action only if the pointer has not left a button since the last touch-down.
 * Replay starts a new GameScreen, while Menu and the back key open MenuScreen.
 */
package com.Ixtavex.englihtest_into;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class ResultScreen implements Screen {
    float screenWidth, screenHeight;
    Stage stage;
    GameMain game;
    /**
     * Any button's exit handler sets this and any touch-down clears it; a touch-up acts only while
     * it is false, so dragging off a button and releasing cancels the press.
     */
    boolean exitButton=false;
    int countAnswerTrue;
    /**
     * Clear color used by render, each channel in the 0–1 range; the constructor sets all three to
     * 1, which clears to white.
     */
    private float backgroundChannelR, backgroundChannelG, backgroundChannelB;
    private BitmapFont font, headerFont, fontBtn;
    TextButton replayBtn;
    Skin skin, skinFilter;
    Sound soundClick;
    Texture fonTex, logoBannerTexture;

    /**
     * Builds the stage right away, so the fonts, atlases and click sound must already be loaded
     * into the game's AssetManager when this is constructed.
     */
    public ResultScreen(GameMain game, int countAnswerTrue){
        this.game=game;
        this.countAnswerTrue=countAnswerTrue;
        backgroundChannelR=1;
        backgroundChannelG=1;
        backgroundChannelB=1;
        createStage();
    }

    private void createStage(){
        // keyDown is overridden so the back key returns to the menu; returning false reports the
        // key as unhandled, and other keys do nothing here.
        stage=new Stage(){
            @Override
            public boolean keyDown(int keycode) {
                if (keycode== Input.Keys.BACK){
                    game.setScreen(new MenuScreen(game));
                }
                return false;
            }
        };

        // The screen size is read before the layout helpers below run, because they size every
        // actor from it.
        screenWidth=Gdx.graphics.getWidth();
        screenHeight=Gdx.graphics.getHeight();
        skin=new Skin(game.getManager().get("buttons.atlas", TextureAtlas.class));
        skinFilter=new Skin(game.getManager().get("filters.atlas", TextureAtlas.class));
        font=game.getManager().get("Size1WhiteMedium.ttf", BitmapFont.class);
        fontBtn=game.getManager().get("Size4WhiteMedium.ttf", BitmapFont.class);
        headerFont=game.getManager().get("Size2WhiteRegular.ttf", BitmapFont.class);
        soundClick=game.getManager().get("sound/click.wav", Sound.class);

        // Actors draw in the order they are added, so the background goes first and stays behind
        // the buttons and labels.
        resizeBackground();
        createButtons();
        createTextResult();
    }

    private void resizeBackground(){
        fonTex=new Texture(Gdx.files.internal("background.png"), true);
        fonTex.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        Image fon = new Image(fonTex);

        // Scales the image to cover the whole screen while keeping its aspect ratio, then centers
        // it so the overflow is cropped evenly. A landscape image is fitted to the screen height;
        // e.g. 1000x500 on a 720x1280 screen becomes 2560x1280 at x = (720-2560)/2 = -920.
        if (fon.getWidth() >= fon.getHeight()) {
            fon.setSize(fon.getWidth() * screenHeight / fon.getHeight(), screenHeight);
            // After setSize the width-to-height ratio is unchanged, so this expression again
            // equals the new width.
            fon.setPosition((screenWidth-fon.getWidth() * screenHeight / fon.getHeight()) / 2,0);
        } else {
            // A portrait image is fitted to the width if that makes it at least as tall as the
            // screen; e.g. 500x1000 on 720x1280 becomes 720x1440 at y = -80. Otherwise it is
            // fitted to the height and centered horizontally.
            if (fon.getHeight()*screenWidth/fon.getWidth()>=screenHeight){
                fon.setSize(screenWidth, fon.getHeight()*screenWidth/fon.getWidth());
                fon.setPosition(0,(screenHeight-fon.getHeight()*screenWidth/fon.getWidth()) / 2);
            } else {
                fon.setSize(fon.getWidth() * screenHeight / fon.getHeight(), screenHeight);
                fon.setPosition(screenWidth/2 - fon.getWidth()/2, 0);
            }
        }

        Image filter = new Image(skinFilter.getDrawable("filter1"));
        filter.setSize(screenWidth, screenHeight);

        stage.addActor(fon);
    }

    private void createTextResult(){
        Label.LabelStyle styleResultText1=new Label.LabelStyle();
        styleResultText1.font=headerFont;

        Label.LabelStyle styleResultText=new Label.LabelStyle();
        styleResultText.font=font;

        Label resultText=new Label(game.langStr.get("Result"), styleResultText);
        resultText.setSize(screenWidth, resultText.getHeight());
        resultText.setAlignment(Align.center);
        // The heading sits one of its own heights below the top; the answer block is placed a
        // further two of its own heights below that.
        resultText.setPosition(0,screenHeight-resultText.getHeight()*2);

        // The second line is shown as count/COUNT_QUESTIONS, e.g. "17/29".
        Label resultText1=new Label(game.langStr.get("TrueAnswer")+"\n"+countAnswerTrue+"/"+Parameters.COUNT_QUESTIONS, styleResultText1);
        // The count spans the middle 80% of the width with 10% margins on each side, and long
        // translations wrap.
        resultText1.setSize(screenWidth*8/10, resultText1.getHeight());
        resultText1.setPosition(screenWidth/10, screenHeight-resultText.getHeight()*2-resultText1.getHeight()*2);
        resultText1.setWrap(true);
        resultText1.setAlignment(Align.center);

        stage.addActor(resultText);
        stage.addActor(resultText1);
    }

    private void createButtons(){
        TextButton.TextButtonStyle replayBtnStyle=new TextButton.TextButtonStyle();
        replayBtnStyle.up=skin.getDrawable("button");

        replayBtnStyle.font=fontBtn;

        replayBtn=new TextButton(game.langStr.get("ReplayText"), replayBtnStyle);

        replayBtn.setTransform(true); //для увеличения кнопок при касании
        // Buttons are 600/720 of the screen width and a fifth of that tall. On a 720-pixel-wide
        // screen that is 600x120 at x = 60, with Menu at y = 180 just above the 180-high logo and
        // Replay at 180+120+10 = 310.
        replayBtn.setSize(screenWidth*600/720, screenWidth*600/720/5);
        replayBtn.setPosition((screenWidth-screenWidth*600/720)/2, screenWidth/4+(screenWidth*600/720/5)+10);
        replayBtn.setOrigin(screenWidth*600/720/2,screenHeight*65/100/2/4);
        // Parameters holds the button color channels as 0–255 values; dividing by 255 gives the
        // 0–1 range that setColor uses.
        replayBtn.setColor(Parameters.BUTTON_CHANNEL_R / 255.0f, Parameters.BUTTON_CHANNEL_G / 255.0f, Parameters.BUTTON_CHANNEL_B / 255.0f, 1.0f);
        replayBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                exitButton=false;
                replayBtn.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f));
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!exitButton) {
                    if (Parameters.IS_SOUND_PLAY) {
                        soundClick.play(1f);
                    }
                    replayBtn.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
                    game.setScreen(new GameScreen(game));
                }
            }
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                replayBtn.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
                exitButton=true;
            }
        });

        // Menu reuses the Replay style, so both buttons share the same drawable and font.
        final TextButton mainMenuBtn=new TextButton(game.langStr.get("BackMenu"), replayBtnStyle);

        mainMenuBtn.setTransform(true); //для увеличения кнопок при касании
        mainMenuBtn.setSize(screenWidth*600/720, screenWidth*600/720/5);
        mainMenuBtn.setPosition((screenWidth-screenWidth*600/720)/2, screenWidth/4);
        mainMenuBtn.setOrigin(screenWidth*600/720/2,screenHeight*65/100/2/4);
        mainMenuBtn.setColor(Parameters.BUTTON_CHANNEL_R / 255.0f, Parameters.BUTTON_CHANNEL_G / 255.0f, Parameters.BUTTON_CHANNEL_B / 255.0f, 1.0f);
        mainMenuBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                exitButton=false;
                mainMenuBtn.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f));
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!exitButton) {
                    if (Parameters.IS_SOUND_PLAY) {
                        soundClick.play(1f);
                    }
                    mainMenuBtn.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
                    game.setScreen(new MenuScreen(game));
                }
            }
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                mainMenuBtn.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
                exitButton=true;
            }
        });


        stage.addActor(replayBtn);
        stage.addActor(mainMenuBtn);

        pappricaLogo();
    }


    private void pappricaLogo(){
        logoBannerTexture = new Texture(Gdx.files.internal("logoBanner.png"));
        Drawable drawable = new TextureRegionDrawable(new TextureRegion(logoBannerTexture));

        final ImageButton logoButton=new ImageButton(drawable);

        logoButton.setTransform(true); //для увеличения кнопок при касании
        // The banner spans the full width at the bottom and is a quarter of the width tall; its
        // origin is its center, so the press scale grows evenly.
        logoButton.setSize(screenWidth, screenWidth/4);
        logoButton.setPosition(0,0);
        logoButton.setOrigin(screenWidth/2,screenWidth/8);


        logoButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                exitButton=false;
                logoButton.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f));
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!exitButton) {
                    if (Parameters.IS_SOUND_PLAY) {
                        soundClick.play(1f);
                    }
                    logoButton.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
                    // Hands the address to the platform to open.
                    Gdx.net.openURI("http://studio.example/");
                }
            }
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                logoButton.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
                exitButton=true;
            }
        });
        stage.addActor(logoButton);
    }

    @Override
    public void show() {
        // Input goes to the stage only while this screen is shown; catching the back key keeps
        // Android from closing the app, so the stage's keyDown can handle it.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(backgroundChannelR, backgroundChannelG, backgroundChannelB, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The current frame is drawn before actions advance, so a scale animation shows up one
        // frame after it steps.
        stage.draw(); //рисуем меню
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
        // Replay and Menu each build a new screen, so this one is never shown again.
        dispose();
    }

    @Override
    public void dispose() {
        // The skins' atlases belong to the AssetManager and are shared by every screen.
        stage.dispose();
        // Only the two textures this screen created with new are disposed; the fonts and click
        // sound come from the AssetManager and stay loaded for other screens.
        fonTex.dispose();
        logoBannerTexture.dispose();
    }
}
