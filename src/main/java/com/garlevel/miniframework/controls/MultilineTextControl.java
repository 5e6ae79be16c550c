package com.garlevel.miniframework.controls;

import com.garlevel.gtantra.GFont;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

/**
 * Text wrapped into the box, placed by a Graphics anchor (the x allignment); the box grows to hold
 * every line when it is realigned. The layout file adds the anchor (1 byte).
 */
public class MultilineTextControl extends TextControl {

	private int xAllign;

	public MultilineTextControl(int id) {
		super(id);
	}

	public void setXAllign(int xAllign) {
		this.xAllign = xAllign;
	}

	public void paint(Graphics g) {
		getCurrentFont().drawPage(g, text, 0, 0, width, height, xAllign);
	}

	public void reallign() {
		// The height only grows. Three lines of a 10-pixel font with an extra space of 2 need 36.
		// Lines are counted with the normal font, not the selection font.
		height = Math.max(height, font.getNumberOfLines(text, width, 0) * (font.getFontHeight() + GFont.EXTRA_SPACE_HEIGHT));
	}

	public int getClassCode() {
		return 1004;
	}

	public ByteArrayInputStream deserialize(ByteArrayInputStream bis) throws Exception {
		super.deserialize(bis);
		// Read after all of TextControl's fields.
		xAllign = new DataInputStream(bis).readByte();
		return bis;
	}
}
