/*
 * Builds the main menu: a background image, a description label and one start button, all on a
 * single Stage that the constructor creates before createMenu fills it. Atlases, fonts and the
 * click sound are fetched from the game's asset manager, so they must already be loaded when this
 * screen is constructed. show() routes input to the stage and captures the back key, which the
 * stage's keyDown override turns into an app exit. Releasing the start button, unless the pointer
 * left it first, plays the click sound and queues an action on the stage root that switches to
 * GameScreen.
 */
package com.test.test;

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

public class MenuScreen implements Screen {
    GameMain game;
    Stage menuStage;
    Skin skin;
    Texture fonTex;
    Skin skinFilter;
    BitmapFont font;
    BitmapFont fontBtn;
    private Sound soundClick;

    float screenWidth;
    float screenHeight;
    private float backgroundChannelR;
    private float backgroundChannelG;
    private float backgroundChannelB;

    /**
     * Cancel flag for the start button: exit() sets it when the pointer leaves the button,
     * touchDown clears it, and touchUp starts the game only while it is false, so dragging off the
     * button cancels the press.
     */
    boolean exitButton = false;

    public MenuScreen(GameMain game) {
        this.game = game;

        //Обрабатываем нажатие кнопки назад на телефоне и закрываем приложение
        menuStage = new Stage() {
            @Override
            public boolean keyDown(int keyCode) {
                // This override replaces Stage's own key dispatch, so no actor gets key-down
                // events; BACK reaches here only because show() enables catching it.
                if (keyCode == Input.Keys.BACK) Gdx.app.exit();

                return false;
            }
        };

        //Заполняем переменные, используемые в классе
        backgroundChannelR = Parameters.BACKGROUND_CHANNEL_R / 255f;
        // Dividing by 255f maps 0–255 channel values into the 0–1 range that glClearColor expects,
        // e.g. 255 becomes 1f.
        backgroundChannelG = Parameters.BACKGROUND_CHANNEL_G / 255f;
        backgroundChannelB = Parameters.BACKGROUND_CHANNEL_B / 255f;

        createMenu();
    }

    private void createMenu() {
        //размеры экрана
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        //текстуры кнопок и шрифт
        skin = new Skin(game.getManager().get("buttons.atlas", TextureAtlas.class));
        skinFilter = new Skin(game.getManager().get("filters.atlas", TextureAtlas.class));
        font = game.getManager().get("Size1WhiteMedium.ttf", BitmapFont.class);
        fontBtn = game.getManager().get("Size1WhiteMediumButton.ttf", BitmapFont.class);

        //звуки
        soundClick = game.getManager().get("sound/click.wav", Sound.class);

        //текст с описанием викторины
        Label.LabelStyle textStyle = new Label.LabelStyle();
        textStyle.font = font;
        Label text = new Label(game.langStr.get("MenuText"), textStyle);
        // The full screen width lets center alignment and wrapping use the whole width; the height
        // stays the label's single-line height.
        text.setSize(screenWidth, text.getHeight());
        text.setPosition(0, screenHeight - text.getHeight() * 3);
        text.setAlignment(Align.center);
        text.setWrap(true);

        //кнопка Начать игру
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.font = fontBtn;
        final TextButton buttonPlay = new TextButton(game.langStr.get("StartGame"), textButtonStyle);
        // Width is 644/720 of the screen width and is centered horizontally. On a 720x1280 screen
        // the width is 644, x = (720 - 644) / 2 = 38, and y = 1280 - 512 - 126 - label height =
        // 642 - label height.
        buttonPlay.setPosition((screenWidth - screenWidth * 644 / 720) / 2, screenHeight - screenHeight * 4 / 10 - screenWidth * 70 / 100 / 4 - text.getHeight());
        buttonPlay.setSize(screenWidth * 644 / 720, (screenWidth * 644 / 720) / 5);
        // Without transform enabled, a TextButton does not draw its scale, so the press animation
        // would not show.
        buttonPlay.setTransform(true);
        // The button scales about this pivot: its horizontal center, and for a 1280-pixel-high
        // screen a height of 1280 * 0.65 / 8 = 104.
        buttonPlay.setOrigin((screenWidth * 644 / 720) / 2, (screenHeight * 65 / 100) / 2 / 4);
        buttonPlay.setColor(Parameters.BUTTON_CHANNEL_R / 255f, Parameters.BUTTON_CHANNEL_G / 255f, Parameters.BUTTON_CHANNEL_B / 255f, 1);
        buttonPlay.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so this listener also receives the touchUp for
                // the same pointer. The button grows by 10% over 0.1 seconds.
                exitButton = false;
                SequenceAction sequenceAction = new SequenceAction();
                sequenceAction.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f));
                buttonPlay.addAction(sequenceAction);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(!exitButton) {
                    if (Parameters.IS_SOUND_PLAY) soundClick.play(1f);
                    final SequenceAction sequenceAction = new SequenceAction();
                    sequenceAction.addAction(Actions.scaleTo(1f, 1f, 0.1f));
                    buttonPlay.addAction(sequenceAction);
                    menuStage.getRoot().getColor().a = 1;
                    SequenceAction sequenceAction1 = new SequenceAction();
                    // The screen change runs as a stage action, so it happens during menuStage.act
                    // in render rather than inside the input callback.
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
                final SequenceAction sequenceAction = new SequenceAction();
                sequenceAction.addAction(Actions.scaleTo(1f, 1f, 0.1f));
                buttonPlay.addAction(sequenceAction);
                exitButton = true;
            }
        });

        // The stage draws actors in insertion order, so adding the background first keeps it
        // beneath the label and the button.
        resizeBackground();

        //добавляем все кнопки на stage
        menuStage.addActor(text);
        menuStage.addActor(buttonPlay);
    }

    //изменяем размеры фоновой картинки и ставим ее в фон всех кнопок на stage
    private void resizeBackground() {
        // The true flag builds mipmaps, which the MipMapLinearLinear minifying filter below needs.
        fonTex = new Texture(Gdx.files.internal("background.png"), true);
        fonTex.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);

        Image fon = new Image(fonTex);
        //если картинка короткая
        if (fon.getWidth() >= fon.getHeight()) {
            fon.setSize(fon.getWidth() * screenHeight / fon.getHeight(), screenHeight);
            fon.setPosition((screenWidth - fon.getWidth() * screenHeight / fon.getHeight()) / 2, 0);
        } else {
            //если картинка узкая
            if (fon.getHeight() * screenWidth / fon.getWidth() >= screenHeight) {
                fon.setSize(screenWidth, fon.getHeight() * screenWidth / fon.getWidth());
                fon.setPosition(0, (screenHeight - fon.getHeight() * screenWidth / fon.getWidth()) / 2);
            } else { //если картинка короткая
                fon.setSize(fon.getWidth() * screenHeight / fon.getHeight(), screenHeight);
                fon.setPosition(screenWidth / 2 - fon.getWidth() / 2, 0);
            }
        }

        Image filter = new Image(skinFilter.getDrawable("filter1"));
        filter.setSize(screenWidth, screenHeight);
        menuStage.addActor(fon);
    }

    @Override
    public void show() {
        // The stage must be the input processor for both the button listeners and the back-key
        // override to receive events.
        Gdx.input.setInputProcessor(menuStage);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(backgroundChannelR, backgroundChannelG,
                backgroundChannelB, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        menuStage.draw();
        // act runs after draw, so changes made by actions, including the queued screen switch,
        // show from the next frame.
        menuStage.act(delta);
    }

    @Override
    public void resize(int width, int height) {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide() {}

    @Override
    public void dispose() {
        menuStage.dispose();
        skin.dispose();
        fonTex.dispose();
    }
}
