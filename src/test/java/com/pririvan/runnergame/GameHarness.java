package com.pririvan.runnergame;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.garlevel.gladiatorescape.customShapes.Fire;
import com.garlevel.knighttestgame.customShapes.Bat;
import com.garlevel.knighttestgame.customShapes.StoneLog;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts the game once per test run the way the emulator does, on a 360x640 screen with no window
 * and record stores in memory. With no window nothing repaints the canvas, so the tests paint it
 * themselves, one frame a call, until it reaches the state they wait for.
 */
public class GameHarness {

	private static TempleParadiseRunActivity midlet;
	private static Graphics screen;

	/**
	 * Synchronized and guarded by the null check, so all test classes share one started game.
	 * Static state left by one test carries into the next.
	 */
	public static synchronized TempleParadiseRunActivity start() throws Exception {
		if (midlet == null) {
			EmulatorContext context = new EmulatorContext() {
				private DisplayComponent displayComponent = new NoUiDisplayComponent();
				private InputMethod inputMethod = new J2SEInputMethod();
				private DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
				private FontManager fontManager = new J2SEFontManager();

				public DisplayComponent getDisplayComponent() {
					return displayComponent;
				}

				public InputMethod getDeviceInputMethod() {
					return inputMethod;
				}

				public DeviceDisplay getDeviceDisplay() {
					return deviceDisplay;
				}

				public FontManager getDeviceFontManager() {
					return fontManager;
				}

				public InputStream getResourceAsStream(String name) {
					return GameHarness.class.getResourceAsStream(name);
				}

				// No link is ever opened.
				public boolean platformRequest(String url) {
					return false;
				}
			};
			new Common(context).initParams(new ArrayList(Arrays.asList(new String[] { "--rms", "memory", "--resizableDevice", "360", "640" })),
					new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
			// WrapperMidlet is in the default package, which a named package cannot import, so it
			// is created and started by reflection.
			midlet = (TempleParadiseRunActivity) Class.forName("WrapperMidlet").newInstance();
			midlet.getClass().getMethod("loadDeveloperMidlet", new Class[0]).invoke(midlet, new Object[0]);
			// The offscreen target that every frame paints into.
			screen = Image.createImage(360, 640).getGraphics();
			// start returns only once the main menu is up.
			waitForState(Constant.STATE_MAIN_MENU);
		}
		return midlet;
	}

	public static TempleRunCanvas canvas() {
		return TempleRunCanvas.getInstance();
	}

	/**
	 * One of the engine's popups, which it keeps to itself.
	 */
	public static ScrollableContainer popup(String name) throws Exception {
		// The field is read by reflection, past its access modifier.
		Field field = KnightTestEngine.class.getDeclaredField(name);
		field.setAccessible(true);
		return (ScrollableContainer) field.get(KnightTestEngine.getInstance());
	}

	public static final int KEY_FIRE = -5;
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_SOFT_LEFT = -6;

	/**
	 * A press followed by a release, as one key stroke.
	 */
	public static void key(int keyCode) {
		canvas().keyPressed(keyCode);
		canvas().keyReleased(keyCode);
	}

	/**
	 * A tap at a point of the 640x360 landscape frame, given to the canvas as the turned screen
	 * reports it.
	 */
	public static void tap(int x, int y) {
		// The axes are swapped and y is mirrored. For example, tap(320, 154) reaches the canvas as
		// (SCREEN_HEIGHT - 154, 320).
		canvas().pointerPressed(Constant.SCREEN_HEIGHT - y, x);
		canvas().pointerReleased(Constant.SCREEN_HEIGHT - y, x);
	}

	public static void mainMenu() throws Exception {
		start();
		// The state is set directly, so a test starts on the main menu whatever screen the last
		// test left.
		canvas().setGameState(Constant.STATE_MAIN_MENU);
	}

	/**
	 * Play from the main menu, as the first Play after the start (no challenge mode, first level),
	 * up to the level's "Tap to start".
	 */
	public static void playLevel() throws Exception {
		mainMenu();
		// Both values are static and outlive earlier tests, so they are reset here.
		TempleRunCanvas.challangeMode = -1;
		KnightTestEngine.getInstance().levelGenerator.setCurrentLevel(0);
		key(KEY_FIRE);
		waitForStatus(Constant.STATE_CLICK_TO_STRAT);
	}

	public static void runUntil(int inGameStatus, boolean jump) {
		runUntil(inGameStatus, jump, -1);
	}

	/**
	 * Runs frames until the in-game status is reached; with jump, taps whenever a hurdle, fire, a
	 * gap, a stone log or a bat comes close in front of the running hero, but for shapes with the
	 * id to run into.
	 */
	public static void runUntil(int inGameStatus, boolean jump, int runIntoId) {
		KnightTestEngine engine = KnightTestEngine.getInstance();
		// At most 1200 frames, after which it fails and names the status it reached.
		for (int i = 0; i < 1200 && engine.getInGameStatus() != inGameStatus; i++) {
			// It taps to jump only in in-game status 0 and hero state 0, once the hero has
			// entered.
			if (jump && engine.getInGameStatus() == 0 && Hero.getHeroState() == 0 && Hero.getHeroInstance().isHeroEnter() && isHazardAhead(runIntoId)) {
				engine.handlePointerPressed(300, 200);
			}
			frame();
		}
		if (engine.getInGameStatus() != inGameStatus) {
			throw new AssertionError("in-game status " + engine.getInGameStatus() + ", not " + inGameStatus);
		}
	}

	/**
	 * Trigger distances scale with the game speed. At speed 10, shape id 14 is jumped within 10,
	 * logs, fire and stone logs within 35, and bats within 5 * (10 + CHANGE_MIN_GAME_SPEED).
	 */
	private static boolean isHazardAhead(int runIntoId) {
		Vector shapes = RunnerManager.getManager().getOnScreenObjects();
		int speed = KnightTestEngine.getGameSpeed();
		for (int i = 0; i < shapes.size(); i++) {
			AddedShape shape = (AddedShape) shapes.elementAt(i);
			int id = shape.getShape().getId();
			int trigger;
			if (id == runIntoId) {
				continue;
			} else if (id == 14) {
				trigger = speed;
			} else if (shape.getShape() instanceof Bat) {
				trigger = 5 * (speed + Constant.CHANGE_MIN_GAME_SPEED);
			} else if (RunnerManager.getManager().checkInArray(Constant.staticColldableObjToLog, id) || shape.getShape() instanceof Fire
					|| shape.getShape() instanceof StoneLog) {
				trigger = 7 * speed / 2;
			} else {
				continue;
			}
			// The distance runs from the shape's screen X to 42 past the hero's X; only shapes
			// still ahead, with a positive distance, count.
			int distance = shape.getX() - RunnerManager.getManager().getCurrentCamX() - (Hero.getHeroInstance().getHeroX() + 42);
			if (distance > 0 && distance < trigger) {
				return true;
			}
		}
		return false;
	}

	public static void frame() {
		canvas().paint(screen);
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	/**
	 * At most 400 frames, after which it fails and names the state it reached.
	 */
	public static void waitForState(int gameState) {
		for (int i = 0; i < 400 && canvas().getGameState() != gameState; i++) {
			frame();
		}
		if (canvas().getGameState() != gameState) {
			throw new AssertionError("game state " + canvas().getGameState() + ", not " + gameState);
		}
	}

	/**
	 * The same as waitForState, but for the engine's in-game status.
	 */
	public static void waitForStatus(int inGameStatus) {
		for (int i = 0; i < 400 && KnightTestEngine.getInstance().getInGameStatus() != inGameStatus; i++) {
			frame();
		}
		if (KnightTestEngine.getInstance().getInGameStatus() != inGameStatus) {
			throw new AssertionError("in-game status " + KnightTestEngine.getInstance().getInGameStatus() + ", not " + inGameStatus);
		}
	}
}
