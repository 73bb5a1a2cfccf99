/*
 * Tests the English test game end to end under GdxTestSupport's windowless Gdx. Each test starts a
 * fresh GameMain with a mocked AdsPlatformResolver, renders through the loader to the menu, then
 * presses buttons and keys on the real stages. Answers are chosen from items/items.xml by question
 * number, so the checks follow the item file. Results are read back from stage labels, the current
 * screen and the mocks.
 */
package com.Ixtavex.englihtest_into;

import static com.Ixtavex.englihtest_into.GdxTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.adcel.adceldkdemo.AdsPlatformResolver;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class EnglishTestTest {
	GameMain game;
	AdsPlatformResolver ads;

	@Before
	public void start() {
		// Fresh Gdx mocks before every test, so verify counts never carry over between tests.
		setUp();
		ads = mock(AdsPlatformResolver.class);
		game = new GameMain();
		game.setAdsResolver(ads);
	}

	GameStage quiz() {
		// Throws ClassCastException once the quiz has ended, which fails the test where the screen
		// changed.
		return ((GameScreen) game.getScreen()).stage;
	}

	void startQuiz() {
		startToMenu(game, MenuScreen.class);
		press(((MenuScreen) game.getScreen()).menuStage, button(((MenuScreen) game.getScreen()).menuStage, "Start"));
		// The screen switch shows up only after rendering, as the menu test checks with a single
		// render.
		renderUntil(game, GameScreen.class);
	}

	@Test
	public void startShowsLoaderThenMenuOnceAllIsLoaded() {
		game.create();
		// create alone shows the loader and already fills langStr before any frame.
		assertTrue(game.getScreen() instanceof LoadScreen);
		assertEquals("Right answers", game.langStr.get("TrueAnswer"));
		startToMenu(game, MenuScreen.class);
		for (String asset : Arrays.asList("buttons.atlas", "filters.atlas", "sound/click.wav", "Size1WhiteMedium.ttf",
				"Size2WhiteRegular.ttf", "Size3WhiteLight.ttf", "Size1WhiteMediumButton.ttf", "Size4WhiteMedium.ttf"))
			assertTrue(asset, game.getManager().isLoaded(asset));
	}

	@Test
	public void menuShowsTextAndStartOpensQuizWithClickAndBackQuits() {
		startToMenu(game, MenuScreen.class);
		MenuScreen menu = (MenuScreen) game.getScreen();
		assertTrue(labels(menu.menuStage).contains(game.langStr.get("MenuText")));
		menu.menuStage.keyDown(Input.Keys.BACK);
		// Gdx.app is a mock, so exit is only recorded and the test goes on.
		verify(Gdx.app).exit();
		press(menu.menuStage, button(menu.menuStage, "Start"));
		verify(click).play(1f);
		game.render();
		assertTrue(game.getScreen() instanceof GameScreen);
	}

	@Test
	public void quizShowsQuestionWithShuffledAnswersAndRightAnswerMovesOn() {
		startQuiz();
		assertEquals(Arrays.asList(item(1).get("QUESTION"), " Question 1 / 29"), labels(quiz()));
		// Compared as sets, because the buttons are shuffled.
		assertEquals(new HashSet<String>(Arrays.asList(item(1).get("ANSWERTRUE"), item(1).get("ANSWERFALSE1"),
				item(1).get("ANSWERFALSE2"), item(1).get("ANSWERFALSE3"))), new HashSet<String>(buttons(quiz())));
		answer(quiz(), 1, true);
		assertEquals(Arrays.asList(item(2).get("QUESTION"), " Question 2 / 29"), labels(quiz()));
		assertEquals(4, buttons(quiz()).size());
	}

	@Test
	public void adsAreInitialisedAndInterstitialComesAfterQuestionEight() {
		// Checked before any create, so setAdsResolver in start must itself call initAds.
		verify(ads).initAds("YOUR_ADCEL_APP_KEY", 16);
		startQuiz();
		// Seven right answers bring no ad; the eighth brings one.
		for (int n = 1; n <= 7; n++) answer(quiz(), n, true);
		verify(ads, never()).showInterstitial(anyInt());
		answer(quiz(), 8, true);
		verify(ads).showInterstitial(16);
	}

	@Test
	public void resultShowsCountAndLeadsToReplayMenuAndStudioPage() {
		startQuiz();
		answer(quiz(), 1, false);
		ResultScreen result = (ResultScreen) game.getScreen();
		assertEquals(Arrays.asList("Result", "Right answers\n0/29"), labels(result.stage));
		// Presses every image button on the result screen and expects one of them to open the
		// studio page through Gdx.net.
		for (Actor actor : result.stage.getActors()) if (actor instanceof ImageButton) press(result.stage, actor);
		verify(Gdx.net).openURI("http://studio.example/");
		press(result.stage, button(result.stage, "Replay"));
		assertEquals(" Question 1 / 29", labels(quiz()).get(1));
		// An emptied stage and texture handles of 0 show that hide disposed the old result screen
		// when Replay was pressed.
		assertEquals(0, result.stage.getActors().size);
		assertEquals(0, result.fonTex.getTextureObjectHandle() + result.logoBannerTexture.getTextureObjectHandle());
		answer(quiz(), 1, false);
		result = (ResultScreen) game.getScreen();
		press(result.stage, button(result.stage, "Menu"));
		assertTrue(game.getScreen() instanceof MenuScreen);
		startQuiz();
		answer(quiz(), 1, false);
		((ResultScreen) game.getScreen()).stage.keyDown(Input.Keys.BACK);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void backgroundKeepsTheImageAspectOnAScreenTallerThanTheImage() {
		// A 400 x 900 screen is taller than the image, so the background is scaled by height to
		// 450 wide on every screen.
		when(Gdx.graphics.getHeight()).thenReturn(900);
		startToMenu(game, MenuScreen.class);
		MenuScreen menu = (MenuScreen) game.getScreen();
		assertEquals(450, menu.menuStage.getActors().first().getWidth(), 0.01f);
		press(menu.menuStage, button(menu.menuStage, "Start"));
		renderUntil(game, GameScreen.class);
		assertEquals(450, quiz().getActors().first().getWidth(), 0.01f);
		answer(quiz(), 1, false);
		assertEquals(450, ((ResultScreen) game.getScreen()).stage.getActors().first().getWidth(), 0.01f);
	}

	@Test
	public void firstWrongAnswerEndsTheQuizWithTheCountSoFar() {
		startQuiz();
		// Three right answers followed by a wrong one give 3/29.
		for (int n = 1; n <= 3; n++) answer(quiz(), n, true);
		answer(quiz(), 4, false);
		assertEquals("Right answers\n3/29", labels(((ResultScreen) game.getScreen()).stage).get(1));
	}

	@Test
	public void pressDraggedOffAButtonDoesNothing() {
		startToMenu(game, MenuScreen.class);
		MenuScreen menu = (MenuScreen) game.getScreen();
		// Neither a screen change nor a click follows a press that is dragged off Start.
		pressAndDragOff(menu.menuStage, button(menu.menuStage, "Start"));
		game.render();
		assertSame(menu, game.getScreen());
		verify(click, never()).play(anyFloat());
		startQuiz();
		GameStage stage = quiz();
		// Dragging off the right answer leaves question 1 shown, and a later press still works.
		pressAndDragOff(stage, button(stage, item(1).get("ANSWERTRUE")));
		assertEquals(" Question 1 / 29", labels(stage).get(1));
		answer(stage, 1, false);
		assertTrue(game.getScreen() instanceof ResultScreen);
	}

	@Test
	public void rightAnswerTo29EndsWith29AndInterstitialsFollow8And16And24Only() {
		startQuiz();
		List<Integer> after = new ArrayList<Integer>();
		for (int n = 1; n <= 29; n++) {
			// Counts all calls on the ads mock around each answer, so any ad call is pinned to the
			// answer that caused it.
			int before = mockingDetails(ads).getInvocations().size();
			answer(quiz(), n, true);
			if (mockingDetails(ads).getInvocations().size() > before) after.add(n);
			if (n < 29) assertEquals(" Question " + (n + 1) + " / 29", labels(quiz()).get(1));
		}
		// Only the 8th, 16th and 24th right answers bring an ad.
		assertEquals(Arrays.asList(8, 16, 24), after);
		verify(ads, times(3)).showInterstitial(16);
		// The right answer to question 29 ends the quiz at 29/29.
		assertEquals("Right answers\n29/29", labels(((ResultScreen) game.getScreen()).stage).get(1));
	}
}
