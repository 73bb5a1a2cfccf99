/*
 * Runs the game's real screens with no window. setUp swaps every Gdx static for headless files, a
 * mock GL that reports success, and mocks for graphics, input, net and app, with one click mock
 * for all sounds. Tests then render the Game and work the stages in screen coordinates through the
 * press, answer and lookup helpers. setUp must come before anything builds a texture, shader or
 * stage.
 */
package com.Ixtavex.englihtest_into;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.XmlReader;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/** Gdx without a window: a 400 x 720 screen, a GL that compiles every shader, a mocked click sound. */
public class GdxTestSupport {
	public static Sound click;

	public static void setUp() {
		// Loads the libGDX native library, which buffer code needs even without a window.
		GdxNativesLoader.load();
		Gdx.files = new HeadlessFiles();
		click = mock(Sound.class);
		Gdx.audio = mock(Audio.class);
		// Every new sound is this one mock, so verify(click) sees every sound played.
		when(Gdx.audio.newSound(any())).thenReturn(click);
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(400);
		when(Gdx.graphics.getHeight()).thenReturn(720);
		GL20 gl = mock(GL20.class);
		// Nonzero ids, as ShaderProgram treats 0 from these calls as failure.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Live textures report handle 1, so a handle of 0 shows that a texture was disposed.
		when(gl.glGenTexture()).thenReturn(1);
		// Writes 1 for every shader query, which reads as a successful compile.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		// Writes 1 only for link status, so programs link and report 0 active uniforms and
		// attributes.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, (int) i.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.input = mock(Input.class);
		Gdx.net = mock(Net.class);
		Gdx.app = mock(Application.class);
	}

	/** Starts the game as its launcher does and renders until the menu shows. */
	public static void startToMenu(Game game, Class<?> menu) {
		// Gdx.app is a mock, so getApplicationListener is made to return this game.
		when(Gdx.app.getApplicationListener()).thenReturn(game);
		game.create();
		renderUntil(game, menu);
	}

	public static void renderUntil(Game game, Class<?> screen) {
		// Renders at most 100000 frames, then fails naming the expected screen.
		for (int i = 0; i < 100000 && !screen.isInstance(game.getScreen()); i++) game.render();
		assertTrue(screen.getSimpleName() + " expected", screen.isInstance(game.getScreen()));
	}

	static Vector2 centre(Stage stage, Actor actor) {
		// Stage.touchDown takes screen coordinates with y pointing down, so the actor's centre is
		// converted from local to stage to screen coordinates.
		return stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
	}

	public static void press(Stage stage, Actor actor) {
		Vector2 at = centre(stage, actor);
		stage.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
		// No act runs between down and up, so the grow action never starts, but touchUp still
		// fires the button.
		stage.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
	}

	/** Presses the actor, drags off it to the top left corner and releases there. */
	public static void pressAndDragOff(Stage stage, Actor actor) {
		Vector2 at = centre(stage, actor);
		stage.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
		// The stage fires the exit event for a pointer leaving an actor in act, so each move is
		// followed by act(0).
		stage.act(0);
		stage.touchDragged(2, 2, 0);
		stage.act(0);
		stage.touchUp(2, 2, 0, Input.Buttons.LEFT);
	}

	public static List<String> labels(Stage stage) {
		List<String> texts = new ArrayList<String>();
		for (Actor actor : stage.getActors()) if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
		return texts;
	}

	public static List<String> buttons(Stage stage) {
		List<String> texts = new ArrayList<String>();
		for (Actor actor : stage.getActors()) if (actor instanceof TextButton) texts.add(((TextButton) actor).getText().toString());
		return texts;
	}

	public static TextButton button(Stage stage, String text) {
		for (Actor actor : stage.getActors())
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) return (TextButton) actor;
		throw new AssertionError("no button " + text + " in " + buttons(stage));
	}

	public static XmlReader.Element item(int number) {
		for (XmlReader.Element item : new XmlReader().parse(Gdx.files.internal("items/items.xml")).getChildrenByName("ITEM"))
			if (item.getInt("NUMBER") == number) return item;
		throw new AssertionError("no item " + number);
	}

	/** Presses the right answer to question number, or the first wrong one on the stage. */
	public static void answer(Stage stage, int number, boolean right) {
		String ansTrue = item(number).get("ANSWERTRUE");
		for (String text : buttons(stage)) {
			if (text.equals(ansTrue) == right) {
				press(stage, button(stage, text));
				return;
			}
		}
		throw new AssertionError("no answer to press");
	}
}
