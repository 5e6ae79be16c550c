package com.garlevel.gtantra;

import com.garlevel.util.Util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Drawing helpers that take the Graphics last (shapes) or first (images), as their callers do.
 */
public class GraphicsUtil {

	public static void fillRect(int x, int y, int width, int height, Graphics g) {
		g.fillRect(x, y, width, height);
	}

	public static void drawRect(int x, int y, int width, int height, Graphics g) {
		g.drawRect(x, y, width, height);
	}

	public static void fillRoundRect(int x, int y, int width, int height, Graphics g, int arc) {
		// The same arc is used horizontally and vertically.
		g.fillRoundRect(x, y, width, height, arc, arc);
	}

	public static void drawBitmap(Graphics g, Image image, int x, int y, int anchor) {
		g.drawImage(image, x, y, anchor);
	}

	/**
	 * Transform that mirrors the image left to right.
	 */
	public static final int FLIP_X = 8;

	/**
	 * Draws the whole image; FLIP_X mirrors it, any other value is taken as a Sprite transform.
	 */
	public static void drawRegion(Graphics g, Image image, int x, int y, int transform, int anchor) {
		// FLIP_X is not one of the Sprite transform values 0 to 7, so it is mapped to TRANS_MIRROR
		// before the call.
		g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform == FLIP_X ? Sprite.TRANS_MIRROR : transform, x, y,
				anchor);
	}

	/**
	 * Takes height before width and swaps them for the resize call.
	 */
	public static Image getResizedBitmap(Image image, int newHeight, int newWidth) {
		return Util.resizeImageWithTransperency(image, newWidth, newHeight);
	}
}
