/*
 * Shows the end of a quiz pass. The constructor builds a stage with the background, Replay and
 * Menu buttons, and two labels with the right-answer count out of Parameters.COUNT_QUESTIONS,
 * using fonts and the click sound that the game's manager already holds. Replay starts a new
 * GameScreen; Menu and the back key start a new MenuScreen. Either change hides this screen, which
 * disposes its stage and background texture.
 */
package com.test.test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

/**
 * Итог викторины: число верных ответов, кнопки Заново и Меню; назад возвращает в меню.
 */
public class ResultScreen implements Screen {
    GameMain game;
    Stage stage;
    int countAnswerTrue;
    /**
     * Owned here and freed in dispose, since the stage does not dispose it.
     */
    Texture fonTex;

    public ResultScreen(final GameMain game, int countAnswerTrue) {
        this.game = game;
        this.countAnswerTrue = countAnswerTrue;
        stage = new Stage() {
            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.BACK) game.setScreen(new MenuScreen(game));
                // Not calling super skips the keyboard-focus actor, so only back is acted on, and
                // returning false reports the key as unhandled.
                return false;
            }
        };

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        BitmapFont font = game.getManager().get("Size1WhiteMedium.ttf", BitmapFont.class);
        BitmapFont headerFont = game.getManager().get("Size2WhiteRegular.ttf", BitmapFont.class);
        BitmapFont fontBtn = game.getManager().get("Size1WhiteMediumButton.ttf", BitmapFont.class);
        Sound soundClick = game.getManager().get("sound/click.wav", Sound.class);

        // Added first, so it draws beneath the buttons and labels.
        fonTex = GameStage.background(stage);

        //кнопки Заново и Меню
        float buttonWidth = screenWidth * 600 / 720;
        TextButton replayBtn = GameStage.button(game.langStr.get("ReplayText"), fontBtn, soundClick, new Runnable() {
            @Override
            public void run() {
                game.setScreen(new GameScreen(game));
            }
        });
        replayBtn.setSize(buttonWidth, buttonWidth / 5);
        replayBtn.setPosition((screenWidth - buttonWidth) / 2, screenWidth / 4 + buttonWidth / 5 + 10);
        TextButton mainMenuBtn = GameStage.button(game.langStr.get("BackMenu"), fontBtn, soundClick, new Runnable() {
            @Override
            public void run() {
                game.setScreen(new MenuScreen(game));
            }
        });
        mainMenuBtn.setSize(buttonWidth, buttonWidth / 5);
        mainMenuBtn.setPosition((screenWidth - buttonWidth) / 2, screenWidth / 4);
        stage.addActor(replayBtn);
        stage.addActor(mainMenuBtn);

        //текст с результатом
        Label.LabelStyle styleResultText = new Label.LabelStyle();
        styleResultText.font = font;
        Label resultText = new Label(game.langStr.get("Result"), styleResultText);
        // A Label is built at its preferred size, so getHeight here is one line of this font.
        resultText.setSize(screenWidth, resultText.getHeight());
        resultText.setAlignment(Align.center);
        // Placed two line heights below the top, which leaves one line of space above it.
        resultText.setPosition(0, screenHeight - resultText.getHeight() * 2);

        Label.LabelStyle styleResultText1 = new Label.LabelStyle();
        styleResultText1.font = headerFont;
        Label resultText1 = new Label(game.langStr.get("TrueAnswer") + "\n" + countAnswerTrue + "/" + Parameters.COUNT_QUESTIONS, styleResultText1);
        resultText1.setSize(screenWidth * 8 / 10, resultText1.getHeight());
        // Its height already covers both lines of the \n text, and this y leaves a gap of that
        // height below resultText.
        resultText1.setPosition(screenWidth / 10, screenHeight - resultText.getHeight() * 2 - resultText1.getHeight() * 2);
        resultText1.setWrap(true);
        resultText1.setAlignment(Align.center);
        stage.addActor(resultText);
        stage.addActor(resultText1);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
        // Catching back keeps Android from closing the app on that key, so the key reaches the
        // stage's keyDown.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(Parameters.BACKGROUND_CHANNEL_R / 255f, Parameters.BACKGROUND_CHANNEL_G / 255f, Parameters.BACKGROUND_CHANNEL_B / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
        stage.act(delta);
    }

    @Override
    public void resize(int width, int height) {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide() {
        //Заново и Меню создают новый экран, этот больше не показывается
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
        // Freed after the stage, which held it only through the Image.
        fonTex.dispose();
    }
}
