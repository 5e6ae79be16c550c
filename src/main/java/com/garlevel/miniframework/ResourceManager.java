package com.garlevel.miniframework;

import com.garlevel.gtantra.GFont;

import javax.microedition.lcdui.Image;

/**
 * Numbered font, image and corner-box slots that a layout names while it is loaded. A slot that
 * is empty, or a number of -1, gives null.
 */
public class ResourceManager {

	/**
	 * Indexes 0 to 15; a larger index throws, while any negative index in a getter gives null.
	 */
	private static final int SLOTS = 16;

	private static ResourceManager instance;

	private GFont[] fonts = new GFont[SLOTS];
	private Image[] images = new Image[SLOTS];
	private CornersPNGBox[] pngBoxes = new CornersPNGBox[SLOTS];

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public void setFontResource(int index, GFont font) {
		fonts[index] = font;
	}

	public GFont getFontResource(int index) {
		return index < 0 ? null : fonts[index];
	}

	public void setImageResource(int index, Image image) {
		images[index] = image;
	}

	public Image getImageResource(int index) {
		return index < 0 ? null : images[index];
	}

	public void setPNGBoxResource(int index, CornersPNGBox box) {
		pngBoxes[index] = box;
	}

	public CornersPNGBox getPNGBoxResource(int index) {
		return index < 0 ? null : pngBoxes[index];
	}

	/**
	 * New arrays are made, so controls already loaded keep the images they hold.
	 */
	public void clear() {
		fonts = new GFont[SLOTS];
		images = new Image[SLOTS];
		pngBoxes = new CornersPNGBox[SLOTS];
	}
}
