package com.pririvan.runnergame;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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

				public boolean platformRequest(String url) {
					return false;
				}
			};
			new Common(context).initParams(new ArrayList(Arrays.asList(new String[] { "--rms", "memory", "--resizableDevice", "360", "640" })),
					new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
			midlet = (TempleParadiseRunActivity) Class.forName("WrapperMidlet").newInstance();
			midlet.getClass().getMethod("loadDeveloperMidlet", new Class[0]).invoke(midlet, new Object[0]);
			screen = Image.createImage(360, 640).getGraphics();
			waitForState(Constant.STATE_MAIN_MENU);
		}
		return midlet;
	}

	public static TempleRunCanvas canvas() {
		return TempleRunCanvas.getInstance();
	}

	public static void frame() {
		canvas().paint(screen);
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	public static void waitForState(int gameState) {
		for (int i = 0; i < 400 && canvas().getGameState() != gameState; i++) {
			frame();
		}
		if (canvas().getGameState() != gameState) {
			throw new AssertionError("game state " + canvas().getGameState() + ", not " + gameState);
		}
	}

	public static void waitForStatus(int inGameStatus) {
		for (int i = 0; i < 400 && KnightTestEngine.getInstance().getInGameStatus() != inGameStatus; i++) {
			frame();
		}
		if (KnightTestEngine.getInstance().getInGameStatus() != inGameStatus) {
			throw new AssertionError("in-game status " + KnightTestEngine.getInstance().getInGameStatus() + ", not " + inGameStatus);
		}
	}
}
