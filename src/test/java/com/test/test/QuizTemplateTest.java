/*
 * Tests the quiz template in com.test.test with the same GdxTestSupport helpers. It covers fonts
 * and Russian texts on the menu, back to exit, a pass from the menu through questions to the
 * result and back, and the full run with its interstitial. The loops follow Parameters, but the
 * expected strings fix 10 questions.
 */
package com.test.test;

import static com.Ixtavex.englihtest_into.GdxTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.adcel.adceldkdemo.AdsPlatformResolver;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class QuizTemplateTest {
	GameMain game;
	AdsPlatformResolver ads;

	@Before
	public void start() {
		setUp();
		ads = mock(AdsPlatformResolver.class);
		game = new GameMain();
		game.setAdsResolver(ads);
	}

	GameStage quiz() {
		return ((GameScreen) game.getScreen()).stage;
	}

	ResultScreen result() {
		// Throws ClassCastException while another screen is current.
		return (ResultScreen) game.getScreen();
	}

	void startQuiz() {
		startToMenu(game, MenuScreen.class);
		// Start is looked up by its Russian caption.
		press(((MenuScreen) game.getScreen()).menuStage, button(((MenuScreen) game.getScreen()).menuStage, "Начать"));
		renderUntil(game, GameScreen.class);
	}

	@Test
	public void startLoadsRobotoFontsAndShowsRussianMenuWhereBackQuits() {
		game.create();
		assertTrue(game.getScreen() instanceof LoadScreen);
		startToMenu(game, MenuScreen.class);
		for (String font : Arrays.asList("Size1WhiteMedium.ttf", "Size2WhiteRegular.ttf", "Size3WhiteLight.ttf", "Size1WhiteMediumButton.ttf"))
			assertTrue(font, game.getManager().isLoaded(font));
		MenuScreen menu = (MenuScreen) game.getScreen();
		// The menu holds one label and one button, and nothing else.
		assertEquals(Arrays.asList("Викторина: проверь себя"), labels(menu.menuStage));
		assertEquals(Arrays.asList("Начать"), buttons(menu.menuStage));
		menu.menuStage.keyDown(Input.Keys.BACK);
		verify(Gdx.app).exit();
	}

	@Test
	public void menuBackgroundKeepsTheImageAspectOnAScreenTallerThanTheImage() {
		when(Gdx.graphics.getHeight()).thenReturn(900);
		startToMenu(game, MenuScreen.class);
		assertEquals(450, ((MenuScreen) game.getScreen()).menuStage.getActors().first().getWidth(), 0.01f);
	}

	@Test
	public void quizLeadsToResultWithReplayMenuAndBack() {
		// Verified before create, so setAdsResolver in start has already called it.
		verify(ads).initAds("YOUR_ADS_APP_KEY", 16);
		startQuiz();
		assertEquals(Arrays.asList(item(1).get("QUESTION"), " Вопрос 1 / 10"), labels(quiz()));
		answer(quiz(), 1, true);
		// Two clicks, one for Start on the menu and one for the answer, since every sound is the
		// one click mock.
		verify(click, times(2)).play(1f);
		assertEquals(Arrays.asList(item(2).get("QUESTION"), " Вопрос 2 / 10"), labels(quiz()));
		answer(quiz(), 2, false);
		// One right answer and then one wrong answer give 1/10.
		assertEquals(Arrays.asList("Результат", "Правильных ответов\n1/10"), labels(result().stage));
		press(result().stage, button(result().stage, "Заново"));
		// Replay restarts at question 1 on a new GameScreen.
		assertEquals(" Вопрос 1 / 10", labels(quiz()).get(1));
		answer(quiz(), 1, false);
		press(result().stage, button(result().stage, "Меню"));
		assertTrue(game.getScreen() instanceof MenuScreen);
		startQuiz();
		answer(quiz(), 1, false);
		result().stage.keyDown(Input.Keys.BACK);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void quizEndsAfterCountQuestionsRightAnswersWithAnInterstitialAfterAdsLevel() {
		startQuiz();
		// The bounds come from Parameters, so the loops follow a changed ADS_LEVEL or
		// COUNT_QUESTIONS.
		for (int n = 1; n <= Parameters.ADS_LEVEL - 1; n++) answer(quiz(), n, true);
		verify(ads, never()).showInterstitial(16);
		for (int n = Parameters.ADS_LEVEL; n <= Parameters.COUNT_QUESTIONS; n++) answer(quiz(), n, true);
		// Exactly one call is expected, so the test needs ADS_LEVEL <= COUNT_QUESTIONS < 2 *
		// ADS_LEVEL.
		verify(ads).showInterstitial(16);
		// The expected text fixes COUNT_QUESTIONS at 10.
		assertEquals("Правильных ответов\n10/10", labels(result().stage).get(1));
	}
}
