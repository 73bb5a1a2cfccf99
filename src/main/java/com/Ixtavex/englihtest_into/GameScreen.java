/*
 * Shows the quiz stage as a libGDX screen. The constructor builds a GameStage for the game, show
 * routes input to it, and each render clears to the background colour, draws the stage and then
 * advances its actions. Hiding the screen disposes it, so one screen object serves a single pass.
 */
package com.Ixtavex.englihtest_into;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

/**************************************************************************************
 * экран викторины: рисует сцену GameStage
 **************************************************************************************/
public class GameScreen implements Screen {
    GameMain game;
    GameStage stage;

    public GameScreen(GameMain game) {
        this.game = game;
        stage = new GameStage(game);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        // Parameters channels run from 0 to 255, while glClearColor takes 0 to 1, hence the
        // division by 255f.
        Gdx.gl.glClearColor(Parameters.BACKGROUND_CHANNEL_R / 255f, Parameters.BACKGROUND_CHANNEL_G / 255f, Parameters.BACKGROUND_CHANNEL_B / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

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
        // Start and Replay each build a new GameScreen, so this one is never shown again.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
