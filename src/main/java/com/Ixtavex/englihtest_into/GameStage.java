/*
 * Runs a multiple-choice quiz on one scene2d stage: the constructor builds the background and back
 * button once, then readXML loads the item whose NUMBER equals level and adds a question label, a
 * progress label and four shuffled answer buttons. Releasing an answer button passes its text to
 * questionsChecker, which counts it right or wrong. The first wrong answer opens ResultScreen; a
 * right answer goes to finishCheck, which removes the item's actors, may show an interstitial, and
 * either opens ResultScreen after the last question or raises level and loads the next item. The
 * shared exitButton flag cancels a release after the pointer has left a button.
 */
package com.Ixtavex.englihtest_into;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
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
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.Iterator;

public class GameStage extends Stage {
	GameMain game;
	/**
	 * Shared by all five buttons: touchDown clears it and exit sets it, so a touchUp after the
	 * pointer has left a button is ignored.
	 */
	boolean exitButton = false;
	BitmapFont fontBtn, font, font2;
	Label question, numberQuestion;
	TextButton answerBtn1, answerBtn2, answerBtn3, answerBtn4;
	Label countFail;
	Skin skin, skinFilter;
	ArrayList<Integer> levelList;
	float screenWidth, screenHeight;
	/**
	 * Correct answers so far; passed to ResultScreen when the test ends.
	 */
	int countAnswerTrue;
	int countAnswerFalse;

	boolean question10 = false;
	/**
	 * 1-based number of the current item; readXML looks it up by NUMBER and finishCheck raises it
	 * after each right answer.
	 */
	int level = 1;
	Sound soundClick;
	/**
	 * Loaded directly rather than through the asset manager, so dispose frees it here.
	 */
	Texture fonTex;

	int[] numbers = new int[30];
	/**
	 * Text of the current correct answer, set by readXML and compared with the tapped button's
	 * text.
	 */
	String ansTrue;

	public GameStage(GameMain game) {
		this.game = game;
		// Must run before createNewGame, which uses the fonts, skin and screen size it sets.
		createStage();
		createNewGame();
	}

	private void createStage() {

		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		levelList = new ArrayList<Integer>();
		for (int i = 1; i <= Parameters.COUNT_QUESTIONS; i++) {
			levelList.add(i);
		}

		// These get calls need the assets already loaded in the game's AssetManager; get throws
		// otherwise.
		skin = new Skin(game.getManager().get("buttons.atlas", TextureAtlas.class));
		skinFilter = new Skin(game.getManager().get("filters.atlas", TextureAtlas.class));

		font = game.getManager().get("Size2WhiteRegular.ttf", BitmapFont.class);
		fontBtn = game.getManager().get("Size4WhiteMedium.ttf", BitmapFont.class);
		font2 = game.getManager().get("Size3WhiteLight.ttf", BitmapFont.class);

		soundClick = game.getManager().get("sound/click.wav", Sound.class);

		resizeBackground();

		// On a 720-pixel-wide screen the button is about 51 px square, placed about 22 px from the
		// left and top edges.
		final float buttonSize = screenWidth / 14.0f;
		final ImageButton buttonBack = new ImageButton(skin.getDrawable("buttonBack"));
		buttonBack.setSize(buttonSize, buttonSize);
		buttonBack.setPosition(3.0f * screenWidth / 97.0f, Gdx.graphics.getHeight() - buttonSize - 3.0f * screenWidth / 97.0f);
		buttonBack.setOrigin(buttonSize / 2.0f, buttonSize / 2.0f);
		// Origin at the centre plus transform let scaleTo grow the button about its middle; a
		// group without transform ignores its scale when drawing.
		buttonBack.setTransform(true);
		buttonBack.addListener(new InputListener() {
			// Returning true claims the touch, so this listener also receives touchUp for it.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				exitButton = false;
				buttonBack.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f));
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!exitButton) buttonBack.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
			}

			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				buttonBack.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
				exitButton = true;
			}
		});
	}

	private void resizeBackground() {
		fonTex = new Texture(Gdx.files.internal("background.png"), true);
		fonTex.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
		Image fon = new Image(fonTex);
		// Landscape or square images are scaled to the screen height and centred horizontally,
		// cropping the sides; for example 1000x600 on 720x1280 becomes about 2133x1280 at x of
		// about -707.
		if (fon.getWidth() >= fon.getHeight()) {
			fon.setSize(fon.getWidth() * screenHeight / fon.getHeight(), screenHeight);
			// After setSize the height equals screenHeight, so this expression is just the new
			// width.
			fon.setPosition((screenWidth - fon.getWidth() * screenHeight / fon.getHeight()) / 2.0f, 0.0f);
		} else {
			// Portrait images fill the width when that covers the full height, else the height:
			// 600x1000 on 720x1280 gives 1200, less than 1280, so the else branch makes it
			// 768x1280 at x = -24.
			if (fon.getHeight() * screenWidth / fon.getWidth() >= screenHeight) {
				fon.setSize(screenWidth, fon.getHeight() * screenWidth / fon.getWidth());
				fon.setPosition(0.0f, (screenHeight - fon.getHeight() * screenWidth / fon.getWidth()) / 2.0f);
			} else {
				fon.setSize(fon.getWidth() * screenHeight / fon.getHeight(), screenHeight);
				fon.setPosition(screenWidth / 2.0f - fon.getWidth() / 2.0f, 0.0f);
			}
		}
		Image filter = new Image(skinFilter.getDrawable("filter1"));
		filter.setSize(screenWidth, screenHeight);
		addActor(fon);
	}

	/**
	 * Called once per item; finishCheck removes the previous item's actors before calling it
	 * again.
	 */
	private void createNewGame() {
		readXML();

	}

	/**
	 * Walks the ITEM elements until NUMBER equals level, so the items need not be in order. If no
	 * match exists, next() throws once the elements run out. A NUMBER that is not an integer
	 * throws NumberFormatException. On SerializationException the texts stay null and are still passed on.
	 */
	private void readXML() {
		XmlReader reader = new XmlReader();
		int number = 0;
		String question = null;
		String ansFalse1 = null;
		String ansFalse2 = null;
		String ansFalse3 = null;
		XmlReader.Element level_element = null;
		try {
			XmlReader.Element element = reader.parse(Gdx.files.internal("items/items.xml"));
			Iterator<XmlReader.Element> iterator_level = element.getChildrenByName("ITEM").iterator();
			// number starts at 0, so level must be at least 1 for the loop to search.
			while (number != level) {
				level_element = iterator_level.next();
				number = Integer.parseInt(level_element.get("NUMBER"));
			}
			// Element.get throws GdxRuntimeException when no attribute or child has the name, so
			// each item needs all five fields.
			question = level_element.get("QUESTION");
			ansTrue = level_element.get("ANSWERTRUE");
			ansFalse1 = level_element.get("ANSWERFALSE1");
			ansFalse2 = level_element.get("ANSWERFALSE2");
			ansFalse3 = level_element.get("ANSWERFALSE3");
		} catch (SerializationException e) {
			e.printStackTrace();
		}
		createQuestion(question);
		createButtons(ansTrue, ansFalse1, ansFalse2, ansFalse3);
	}

	private void createQuestion(String textQuestion) {
		Label.LabelStyle questionStyle = new Label.LabelStyle();
		questionStyle.font = font;

		question = new Label(textQuestion, questionStyle);
		// Width is 644/720 of the screen width, matching the buttons: 644 x 324 px on a 720-wide
		// screen.
		question.setSize(screenWidth * 644.0f / 720.0f, screenWidth * 45.0f / 100.0f);
		// At 720x1280 the button height is 128.8, so y = (1280 - 90 + 463.68) / 2, about 827,
		// above the top button, which ends near 682.
		question.setPosition(screenWidth * 38.0f / 720.0f, (screenHeight - (screenWidth / 8.0f) + (screenWidth * 644.0f / 720.0f / 5) * 18 / 5) / 2.0f);
		question.setWrap(true);
		question.setAlignment(Align.center);

		Label.LabelStyle numberQuestionStyle = new Label.LabelStyle();
		numberQuestionStyle.font = font2;
		// A missing NumberQuestion key shows as the text null. The label sits at the bottom in a
		// band screenWidth/8 high, below the lowest button.
		numberQuestion = new Label(" " + game.langStr.get("NumberQuestion") + " " + level + " / " + Parameters.COUNT_QUESTIONS, numberQuestionStyle);
		numberQuestion.setSize(screenWidth, screenWidth / 8.0f);
		numberQuestion.setAlignment(Align.center);
		numberQuestion.setPosition(0, 0);

		addActor(question);
		addActor(numberQuestion);
	}

	private void createButtons(String textTrue, String textFalse1, String textFalse2, String textFalse3) {
		// Index 0 is unused; the shuffled answers fill slots 1 to 4.
		String[] answer = new String[5];

		ArrayList<String> answerList = new ArrayList<String>();
		answerList.add(textTrue);
		answerList.add(textFalse1);
		answerList.add(textFalse2);
		answerList.add(textFalse3);

		// shuffle the answers into slots 1..4
		for (int i = 1; i <= 4; i++) {
			// Picks from the 5 - i answers still in the list: indices 0 to 3 when i is 1, only 0
			// when i is 4, so each order is equally likely.
			int randomAnswer = (int) (Math.random() * (5 - i));
			System.out.println(answerList.get(randomAnswer));
			answer[i] = answerList.get(randomAnswer);

			answerList.remove(randomAnswer);
		}


		TextButton.TextButtonStyle btnStyle = new TextButton.TextButtonStyle();
		btnStyle.font = fontBtn;
		btnStyle.up = skin.getDrawable("button");

		answerBtn1 = new TextButton(answer[1], btnStyle);
		answerBtn1.setTransform(true);
		answerBtn1.getLabel().setWrap(true);
		// Height is a fifth of the width, 128.8 px on a 720-wide screen.
		answerBtn1.setSize(screenWidth * 644.0f / 720.0f, (screenWidth * 644.0f / 720.0f) / 5);
		// Buttons stack from answerBtn4 at screenWidth/8 upward in steps of 6/5 of a button
		// height, leaving a gap of one fifth: at 720 wide y is 90, 244.56, 399.12 and 553.68.
		answerBtn1.setPosition((screenWidth - screenWidth * 644.0f / 720.0f) / 2.0f, screenWidth / 8.0f + (screenWidth * 644.0f / 720.0f) / 5 * 18 / 5);
		answerBtn1.setOrigin((screenWidth * 644.0f / 720.0f) / 2.0f, (screenHeight * 65.0f / 100.0f) / 2.0f / 4.0f);
		// The 0 to 255 channels become the 0 to 1 tint range.
		answerBtn1.setColor(Parameters.BUTTON_CHANNEL_R / 255.0f, Parameters.BUTTON_CHANNEL_G / 255.0f, Parameters.BUTTON_CHANNEL_B / 255.0f, 1.0f);
		answerBtn1.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				exitButton = false;
				answerBtn1.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f));
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!exitButton) {
					if (Parameters.IS_SOUND_PLAY)
						soundClick.play(1.0f);
					answerBtn1.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
					// The answer is judged by text, so a false answer whose text equals the true
					// one also counts as right.
					questionsChecker(answerBtn1.getText().toString());
				}
			}

			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				answerBtn1.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
				exitButton = true;
			}
		});

		answerBtn2 = new TextButton(answer[2], btnStyle);
		answerBtn2.setTransform(true);
		answerBtn2.getLabel().setWrap(true);
		answerBtn2.setSize(screenWidth * 644.0f / 720.0f, (screenWidth * 644.0f / 720.0f) / 5);
		answerBtn2.setPosition((screenWidth - screenWidth * 644.0f / 720.0f) / 2.0f, screenWidth / 8.0f + (screenWidth * 644.0f / 720.0f) / 5 * 12 / 5);
		answerBtn2.setOrigin((screenWidth * 644.0f / 720.0f) / 2.0f, (screenHeight * 65.0f / 100.0f) / 2.0f / 4.0f);
		answerBtn2.setColor(Parameters.BUTTON_CHANNEL_R / 255.0f, Parameters.BUTTON_CHANNEL_G / 255.0f, Parameters.BUTTON_CHANNEL_B / 255.0f, 1.0f);
		answerBtn2.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				exitButton = false;
				answerBtn2.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f));
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!exitButton) {
					if (Parameters.IS_SOUND_PLAY)
						soundClick.play(1.0f);
					answerBtn2.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
					questionsChecker(answerBtn2.getText().toString());
				}
			}

			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				answerBtn2.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
				exitButton = true;
			}
		});

		answerBtn3 = new TextButton(answer[3], btnStyle);
		answerBtn3.setTransform(true);
		answerBtn3.getLabel().setWrap(true);
		answerBtn3.setSize(screenWidth * 644.0f / 720.0f, (screenWidth * 644.0f / 720.0f) / 5);
		answerBtn3.setPosition((screenWidth - screenWidth * 644.0f / 720.0f) / 2.0f, screenWidth / 8.0f + (screenWidth * 644.0f / 720.0f) / 5 * 6 / 5);
		answerBtn3.setOrigin((screenWidth * 644.0f / 720.0f) / 2.0f, (screenHeight * 65.0f / 100.0f) / 2.0f / 4.0f);
		answerBtn3.setColor(Parameters.BUTTON_CHANNEL_R / 255.0f, Parameters.BUTTON_CHANNEL_G / 255.0f, Parameters.BUTTON_CHANNEL_B / 255.0f, 1.0f);
		answerBtn3.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				exitButton = false;
				answerBtn3.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f));
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!exitButton) {
					if (Parameters.IS_SOUND_PLAY)
						soundClick.play(1.0f);
					answerBtn3.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
					if (level == 10)
						question10 = true;
					questionsChecker(answerBtn3.getText().toString());
				}
			}

			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				answerBtn3.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
				exitButton = true;
			}
		});


		answerBtn4 = new TextButton(answer[4], btnStyle);
		answerBtn4.setTransform(true);
		answerBtn4.getLabel().setWrap(true);
		answerBtn4.setSize(screenWidth * 644.0f / 720.0f, (screenWidth * 644.0f / 720.0f) / 5);
		answerBtn4.setPosition((screenWidth - screenWidth * 644.0f / 720.0f) / 2.0f, screenWidth / 8.0f);
		answerBtn4.setOrigin((screenWidth * 644.0f / 720.0f) / 2.0f, (screenHeight * 65.0f / 100.0f) / 2.0f / 4.0f);
		answerBtn4.setColor(Parameters.BUTTON_CHANNEL_R / 255.0f, Parameters.BUTTON_CHANNEL_G / 255.0f, Parameters.BUTTON_CHANNEL_B / 255.0f, 1.0f);
		answerBtn4.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				exitButton = false;
				answerBtn4.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f));
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!exitButton) {
					if (Parameters.IS_SOUND_PLAY)
						soundClick.play(1.0f);
					answerBtn4.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
					if (level == 10)
						question10 = true;
					questionsChecker(answerBtn4.getText().toString());
				}
			}

			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				answerBtn4.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
				exitButton = true;
			}
		});


		addActor(answerBtn1);
		addActor(answerBtn2);
		addActor(answerBtn3);
		addActor(answerBtn4);
	}

	private void finishCheck() {
		// The next item adds fresh actors, so without these removals the old question and buttons
		// would stay on the stage under the new ones.
		numberQuestion.remove();
		question.remove();
		answerBtn1.remove();
		answerBtn2.remove();
		answerBtn3.remove();
		answerBtn4.remove();

		// interstitial after every ADS_LEVEL-th question
		if(level%Parameters.ADS_LEVEL==0)
			game.adsResolver.showInterstitial(16);

		// level is checked before it is raised, so reaching COUNT_QUESTIONS here means the last
		// item was answered right.
		if (level == Parameters.COUNT_QUESTIONS) {
			game.setScreen(new ResultScreen(game, countAnswerTrue));
		} else {
			level++;
			createNewGame();
		}
	}

	/**
	 * Called from each answer button's touchUp with its text; a null ansTrue makes every answer
	 * wrong.
	 */
	void questionsChecker(String answer){
		
		if(answer.equals(ansTrue))
		countAnswerTrue++;
		else
			countAnswerFalse++;
		
		// the first wrong answer ends the test
		if(countAnswerFalse==1)
			game.setScreen(new ResultScreen(game, countAnswerTrue));
		else
		finishCheck();
	}

	/**
	 * Assets taken from the asset manager are left to it; only the texture loaded here is
	 * disposed.
	 */
	@Override
	public void dispose() {
		super.dispose();
		fonTex.dispose();
	}
}
