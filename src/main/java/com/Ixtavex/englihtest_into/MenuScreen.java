/*
 * Builds the main menu from assets the manager already holds: a cover-scaled background image, a
 * wrapped title label and one start button, all on a Stage that also exits on the back key.
 * Everything is built in the constructor, so the manager must have finished loading first. The
 * button listener shares the exitButton flag across touchDown, touchUp and exit to decide whether
 * a release starts the game. Starting the game plays the click sound and then switches to
 * GameScreen through an action on the stage root.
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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

/**************************************************************************************
 * Класс создает меню с кнопками и обрабатывает их
 **************************************************************************************/

public class MenuScreen implements Screen {
    //ссылка на саму игру
    GameMain game;
    //сцена меню
    Stage menuStage;
    //настройки кнопок
    Skin skin;
    Texture fonTex;
    Skin skinFilter;
    //это флаг, для того чтобы определить когда запустить новое окно
    boolean exitButton = false;
    //настройки текста:
    float screenWidth;
    float screenHeight;
    //какой шрифт используем для текса
    BitmapFont font;
    BitmapFont fontBtn;
    //рисуемый задний фон
    private float backgroundChannelR;
    private float backgroundChannelG;
    private float backgroundChannelB;
    //звук клика
    private Sound soundClick;

    /**
     * createMenu runs here rather than in show, so the assets it requests must already be loaded
     * when this screen is constructed.
     */
    public MenuScreen(final GameMain game) {
        this.game = game;
        //особая сцена для меню, для ОБРАБОТКИ НЕКОТОРЫХ СОБЫТИЙ
        menuStage = new Stage() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.BACK) {
                    Gdx.app.exit();
                }
                return false;
            }
        };

        //настройки фона
        backgroundChannelR = Parameters.BACKGROUND_CHANNEL_R / 255f;
        backgroundChannelG = Parameters.BACKGROUND_CHANNEL_G / 255f;
        backgroundChannelB = Parameters.BACKGROUND_CHANNEL_B / 255f;

        //инициализация элементов и их ресайз (расположение на экране)
        createMenu();
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(menuStage);
        // Catching the back key routes the Android back button to menuStage's keyDown instead of
        // letting the system handle it.
        Gdx.input.setCatchBackKey(true);
    }

    private void createMenu() {
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        //текстуры кнопок и шрифты с изображением шрифта
        skin = new Skin(game.getManager().get("buttons.atlas", TextureAtlas.class));
        skinFilter = new Skin(game.getManager().get("filters.atlas", TextureAtlas.class));
        font = game.getManager().get("Size1WhiteMedium.ttf", BitmapFont.class);
        fontBtn = game.getManager().get("Size1WhiteMediumButton.ttf", BitmapFont.class);
        soundClick = game.getManager().get("sound/click.wav", Sound.class);

        //Создание текста в меню
        Label.LabelStyle textStyle = new Label.LabelStyle();
        textStyle.font = this.font;
        Label text = new Label(game.langStr.get("MenuText"), textStyle);
        text.setSize(screenWidth, text.getHeight());
        // Places the label three of its own heights below the top edge, spanning the full screen
        // width.
        text.setPosition(0, screenHeight - text.getHeight() * 3);
        text.setAlignment(Align.center);
        text.setWrap(true);

        //Создание кнопки
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.up = skin.getDrawable("button");
        textButtonStyle.font = fontBtn;
        final TextButton buttonPlay = new TextButton(game.langStr.get("StartGame"), textButtonStyle);
        // On 720x1280, x = (720 - 644) / 2 = 38 and y = 1280 - 512 - 126 - label height = 642 -
        // label height.
        buttonPlay.setPosition((screenWidth - screenWidth * 644 / 720) / 2, screenHeight - screenHeight * 4 / 10 - screenWidth * 70 / 100 / 4 - text.getHeight());
        buttonPlay.setSize(screenWidth * 644 / 720, screenWidth * 644 / 720 / 5);
        // Transform must be enabled for the scaleTo actions below to affect how the button and its
        // children are drawn.
        buttonPlay.setTransform(true);
        // The horizontal origin is half the button width; the vertical one is screenHeight *
        // 0.08125, e.g. 104 on a 1280 px tall screen.
        buttonPlay.setOrigin(screenWidth * 644 / 720 / 2, screenHeight * 65 / 100 / 2 / 4);
        // The button colour tints the "button" drawable by multiplying its pixels.
        buttonPlay.setColor(Parameters.BUTTON_CHANNEL_R / 255f, Parameters.BUTTON_CHANNEL_G / 255f, Parameters.BUTTON_CHANNEL_B / 255f, 1);
        buttonPlay.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                exitButton = false;
                SequenceAction sequenceAction = new SequenceAction();
                sequenceAction.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f));
                buttonPlay.addAction(sequenceAction);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!exitButton) {
                    //Звук клика по кнопке
                    if (Parameters.IS_SOUND_PLAY) {
                        soundClick.play(1f);
                    }

                    SequenceAction sequenceAction = new SequenceAction();
                    sequenceAction.addAction(Actions.scaleTo(1f, 1f, 0.1f));
                    buttonPlay.addAction(sequenceAction);

                    //переход к игровому экрану
                    menuStage.getRoot().getColor().a = 1;
                    SequenceAction sequenceAction1 = new SequenceAction();
                    sequenceAction1.addAction(Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            game.setScreen(new GameScreen(game));
                        }
                    }));
                    menuStage.getRoot().addAction(sequenceAction1);
                }
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                SequenceAction sequenceAction = new SequenceAction();
                sequenceAction.addAction(Actions.scaleTo(1f, 1f, 0.1f));
                buttonPlay.addAction(sequenceAction);
                exitButton = true;
            }
        });


        //установка фона и картинки на фоне
        resizeBackground();
        menuStage.addActor(text);
        //размещение кнопки
        menuStage.addActor(buttonPlay);
    }

    private void resizeBackground() {
        fonTex = new Texture(Gdx.files.internal("background.png"), true);
        fonTex.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        Image fon = new Image(fonTex);

        /*
        Установка размеров картинки, при этом картинка будет изза края в край (не искажаясь),
        при выходе из краев ей будет обрезанно непопавшие края
        */
        if (fon.getWidth() >= fon.getHeight()) {
            fon.setSize(fon.getWidth() * screenHeight / fon.getHeight(), screenHeight);
            // After setSize the scaled height equals screenHeight, so this evaluates to
            // (screenWidth - scaled width) / 2; a 1000x500 image on 720x1280 becomes 2560 wide at
            // x = -920.
            fon.setPosition((screenWidth - fon.getWidth() * screenHeight / fon.getHeight()) / 2, 0);
        } else {
            // For a portrait image, fitting the width is used only if the resulting height covers
            // the screen; e.g. 500x1000 becomes 720x1440 at y = -80.
            if (fon.getHeight() * screenWidth / fon.getWidth() >= screenHeight) {
                fon.setSize(screenWidth, fon.getHeight() * screenWidth / fon.getWidth());
                fon.setPosition(0, (screenHeight - fon.getHeight() * screenWidth / fon.getWidth()) / 2);
            } else {
                // Otherwise the height is fitted instead; e.g. 500x600 becomes about 1067x1280 at
                // x ≈ -173.
                fon.setSize(fon.getWidth() * screenHeight / fon.getHeight(), screenHeight);
                fon.setPosition(screenWidth / 2 - fon.getWidth() / 2, 0);
            }
        }

        // фильтр для изображения, пока не добавляется на сцену
        Image imageFil = new Image(skinFilter.getDrawable("filter1"));
        imageFil.setSize(screenWidth, screenHeight);
        menuStage.addActor(fon);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(backgroundChannelR, backgroundChannelG, backgroundChannelB, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // As in LoadScreen, drawing happens before act, so pending actions such as the screen
        // switch run after this frame is drawn.
        menuStage.draw();
        menuStage.act(delta);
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
        menuStage.dispose();
        skin.dispose();
        fonTex.dispose();
    }
}
