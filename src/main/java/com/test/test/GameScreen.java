package com.test.test;

import com.badlogic.gdx.Screen;

public class GameScreen implements Screen {
    GameMain game;

    public GameScreen(GameMain game) {
        this.game = game;
    }

    @Override
    public void show() {}

    @Override
    public void render(float delta) {}

    @Override
    public void resize(int width, int height) {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide() {}

    @Override
    public void dispose() {}
}
