/*
 * Runs one quiz pass on a scene2d stage. createNewGame reads item number level from
 * items/items.xml and adds its question, counter and four shuffled answer buttons over the
 * background. A button press calls questionsChecker, which either hands the count to a new
 * ResultScreen or clears the question actors and builds the next item. ResultScreen reuses the
 * static background and button helpers.
 */
package com.test.test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;

/**
 * Один проход викторины: вопросы 1..COUNT_QUESTIONS из items/items.xml по одному, до первого
 * неверного ответа.
 */
public class GameStage extends Stage {
    GameMain game;
    BitmapFont font, font2, fontBtn;
    Sound soundClick;
    Label question, numberQuestion;
    /**
     * Index 0 is the top row and 3 the bottom one; the array is refilled for each question.
     */
    TextButton[] answerBtns = new TextButton[4];
    float screenWidth, screenHeight;
    int countAnswerTrue;
    int level = 1;
    /**
     * Compared by equals, so any button with the same text counts as right.
     */
    String ansTrue;
    Texture fonTex;

    public GameStage(GameMain game) {
        this.game = game;
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        //шрифты, загруженные в LoadScreen
        font = game.getManager().get("Size2WhiteRegular.ttf", BitmapFont.class);
        font2 = game.getManager().get("Size3WhiteLight.ttf", BitmapFont.class);
        fontBtn = game.getManager().get("Size1WhiteMediumButton.ttf", BitmapFont.class);
        soundClick = game.getManager().get("sound/click.wav", Sound.class);

        // Added first, so it is drawn beneath everything created later.
        fonTex = background(this);
        createNewGame();
    }

    //фоновая картинка на весь экран без искажений, не попавшие на экран края обрезаются;
    //ставится на stage, текстура возвращается, чтобы освободить ее в dispose
    static Texture background(Stage stage) {
        Texture fonTex = new Texture(Gdx.files.internal("background.png"), true);
        fonTex.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        Image fon = new Image(fonTex);
        // The larger ratio makes the image cover the screen; e.g. a 300 x 600 image on a 400 x 900
        // screen gives max(1.33, 1.5) = 1.5, so it becomes 450 x 900 at x = -25.
        float scale = Math.max(Gdx.graphics.getWidth() / fon.getWidth(), Gdx.graphics.getHeight() / fon.getHeight());
        fon.setSize(fon.getWidth() * scale, fon.getHeight() * scale);
        fon.setPosition((Gdx.graphics.getWidth() - fon.getWidth()) / 2, (Gdx.graphics.getHeight() - fon.getHeight()) / 2);
        stage.addActor(fon);
        return fonTex;
    }

    /**
     * Кнопка как в меню: без фона, растет при касании и срабатывает, только если палец отпущен
     * на ней.
     */
    static TextButton button(String text, BitmapFont fontBtn, final Sound soundClick, final Runnable action) {
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.font = fontBtn;
        final TextButton button = new TextButton(text, textButtonStyle);
        // Scene2d draws a group's scale only when transform is on, so the grow on touch needs it.
        button.setTransform(true);
        button.getLabel().setWrap(true);
        button.setColor(Parameters.BUTTON_CHANNEL_R / 255f, Parameters.BUTTON_CHANNEL_G / 255f, Parameters.BUTTON_CHANNEL_B / 255f, 1);
        button.addListener(new InputListener() {
            // Set when the pointer leaves the button, so a release after dragging off runs
            // nothing.
            boolean exitButton = false;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int btn) {
                // Cleared on each press, since an exit from an earlier press or hover would
                // otherwise block this one.
                exitButton = false;
                button.setOrigin(Align.center);
                button.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f));
                // Returning true makes the stage deliver this press's touchUp here, even if it is
                // released elsewhere.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int btn) {
                if (!exitButton) {
                    if (Parameters.IS_SOUND_PLAY) soundClick.play(1f);
                    button.addAction(Actions.scaleTo(1f, 1f, 0.1f));
                    // Runs last, since the action may change the screen and dispose this stage.
                    action.run();
                }
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                button.addAction(Actions.scaleTo(1f, 1f, 0.1f));
                exitButton = true;
            }
        });
        return button;
    }

    //читает вопрос номер level и показывает его с ответами
    private void createNewGame() {
        XmlReader.Element item = null;
        for (XmlReader.Element element : new XmlReader().parse(Gdx.files.internal("items/items.xml")).getChildrenByName("ITEM")) {
            // The last ITEM with a matching NUMBER wins; a NUMBER that is not an integer throws
            // NumberFormatException.
            if (Integer.parseInt(element.get("NUMBER")) == level) item = element;
        }
        ansTrue = item.get("ANSWERTRUE");

        Label.LabelStyle questionStyle = new Label.LabelStyle();
        questionStyle.font = font;
        question = new Label(item.get("QUESTION"), questionStyle);
        question.setSize(screenWidth * 644f / 720f, screenWidth * 45f / 100f);
        // On a 400 x 720 screen the question is 357.8 x 180 at x 21.1 and y (720 - 50 + 257.6) / 2
        // = 463.8, above the top button.
        question.setPosition(screenWidth * 38f / 720f, (screenHeight - screenWidth / 8f + screenWidth * 644f / 720f / 5 * 18 / 5) / 2f);
        question.setWrap(true);
        question.setAlignment(Align.center);
        addActor(question);

        Label.LabelStyle numberQuestionStyle = new Label.LabelStyle();
        numberQuestionStyle.font = font2;
        numberQuestion = new Label(" " + game.langStr.get("NumberQuestion") + " " + level + " / " + Parameters.COUNT_QUESTIONS, numberQuestionStyle);
        // Left at the origin as a strip screenWidth/8 high, which is where the bottom button
        // begins.
        numberQuestion.setSize(screenWidth, screenWidth / 8f);
        numberQuestion.setAlignment(Align.center);
        addActor(numberQuestion);

        ArrayList<String> answerList = new ArrayList<String>();
        answerList.add(ansTrue);
        answerList.add(item.get("ANSWERFALSE1"));
        answerList.add(item.get("ANSWERFALSE2"));
        answerList.add(item.get("ANSWERFALSE3"));
        float buttonWidth = screenWidth * 644f / 720f;
        for (int i = 0; i < 4; i++) {
            //ответы раскладываются по кнопкам в случайном порядке
            final String answer = answerList.remove((int) (Math.random() * answerList.size()));
            answerBtns[i] = button(answer, fontBtn, soundClick, new Runnable() {
                @Override
                public void run() {
                    questionsChecker(answer);
                }
            });
            answerBtns[i].setSize(buttonWidth, buttonWidth / 5);
            // Rows are 1.2 button heights apart; width 400 gives height 71.6, with y running from
            // 50 for button 3 to 307.6 for button 0.
            answerBtns[i].setPosition((screenWidth - buttonWidth) / 2f, screenWidth / 8f + buttonWidth / 5 * 6 / 5 * (3 - i));
            addActor(answerBtns[i]);
        }
    }

    //первый неверный ответ или верный ответ на последний вопрос завершают викторину
    void questionsChecker(String answer) {
        if (!answer.equals(ansTrue)) {
            // setScreen hides this screen, whose hide disposes this stage, so nothing may run
            // after it.
            game.setScreen(new ResultScreen(game, countAnswerTrue));
            return;
        }
        countAnswerTrue++;
        //реклама после каждого ADS_LEVEL-го верного ответа
        if (countAnswerTrue % Parameters.ADS_LEVEL == 0) game.adsResolver.showInterstitial(16);
        if (level == Parameters.COUNT_QUESTIONS) {
            game.setScreen(new ResultScreen(game, countAnswerTrue));
        } else {
            // Removing only these actors keeps the background first for the next question.
            question.remove();
            numberQuestion.remove();
            for (TextButton answerBtn : answerBtns) answerBtn.remove();
            level++;
            createNewGame();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // The Image does not own this texture, so disposing the stage leaves it in place.
        fonTex.dispose();
    }
}
