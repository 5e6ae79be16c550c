package com.garlevel.util;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * Soft-key codes of the device. They start as the common -6 and -7, and init replaces them with
 * the codes whose key names the canvas reports as the left and right soft keys.
 */
public class KeyEvent {

	public static int KEY_SOFT_LEFT = -6;
	public static int KEY_SOFT_RIGHT = -7;

	public static void init(Canvas canvas, MIDlet midlet) {
		// Codes run from -1 down to -30; a later match overwrites an earlier one, so the most
		// negative matching code wins.
		for (int keyCode = -1; keyCode >= -30; keyCode--) {
			String name;
			try {
				name = canvas.getKeyName(keyCode);
			} catch (Exception e) {
				continue;
			}
			if (name == null) {
				continue;
			}
			name = name.toUpperCase();
			if (name.indexOf("SOFT") == -1) {
				continue;
			}
			// Left is tested first, so a name holding both "1" and "RIGHT" is taken as left.
			if (name.indexOf("1") != -1 || name.indexOf("LEFT") != -1) {
				KEY_SOFT_LEFT = keyCode;
			} else if (name.indexOf("2") != -1 || name.indexOf("RIGHT") != -1) {
				KEY_SOFT_RIGHT = keyCode;
			}
		}
	}
}
