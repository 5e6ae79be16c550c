package com.garlevel.gtantra;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Text measuring, wrapping and drawing for GFont. A character is drawn as the frame at its place
 * in the font's map; a space, or a character the map lacks, advances by the space width.
 */
public class GFactory {

	private static int getLineHeight(GFont font) {
		// A 12-high font with the default settings gives 15.
		return font.getFontHeight() + GFont.EXTRA_SPACE_HEIGHT + font.extraFontHeight;
	}

	public static int getCharWidth(GFont font, char ch) {
		int frame = font.map_char_arry.indexOf(ch);
		// A space takes the space width even if the map holds ' '.
		if (ch == ' ' || frame == -1) {
			return font._iSpaceCharWidth;
		}
		// Only mapped characters get EXTRA_SPACE_WIDTH added.
		return font.gTantra._width[frame] + GFont.EXTRA_SPACE_WIDTH;
	}

	public static int getCharHeight(GFont font, char ch) {
		int frame = font.map_char_arry.indexOf(ch);
		if (ch == ' ' || frame == -1) {
			return font.getFontHeight();
		}
		return font.gTantra.getFrameHeight(frame);
	}

	public static int getMaxCharHeight(GFont font, String str) {
		int height = 0;
		for (int i = 0; i < str.length(); i++) {
			height = Math.max(height, getCharHeight(font, str.charAt(i)));
		}
		return height;
	}

	/**
	 * Height of the text as its own lines give it, without wrapping.
	 */
	public static int getStaticStringHeight(GFont font, String str) {
		int lines = 1;
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '\n') {
				lines++;
			}
		}
		// Lines are the newlines plus one, so "a\nb" is two lines, 30 with a 15 line height. A
		// trailing newline adds an empty line.
		return lines * getLineHeight(font);
	}

	/**
	 * Draws one line; x and y are moved by the anchor's horizontal and vertical parts.
	 */
	public static void drawString(GFont font, Graphics g, String str, int x, int y, int anchor) {
		if ((anchor & Graphics.HCENTER) != 0) {
			// With HCENTER, a 40-wide string at x 100 starts at 80.
			x -= font.getStringWidth(str) >> 1;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= font.getStringWidth(str);
		}
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= font.getFontHeight() >> 1;
		} else if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0) {
			// BASELINE is treated like BOTTOM, moving up a full font height.
			y -= font.getFontHeight();
		}
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			int frame = font.map_char_arry.indexOf(ch);
			// Unmapped characters draw nothing but still advance x.
			if (ch != ' ' && frame != -1) {
				font.gTantra.DrawFrame(g, frame, x, y, 0);
			}
			x += getCharWidth(font, ch);
		}
	}

	/**
	 * Breaks the text into lines no wider than width, at spaces where it can and at each '\n'. A
	 * maxHeight above 0 keeps only the lines that fit in it.
	 */
	public static String[] getBoxString(GFont font, String str, int width, int maxHeight) {
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		int start = 0;
		// The <= runs one more pass at the end, so the last word is handled. Text ending in a
		// space or newline gives an empty last word.
		while (start <= str.length()) {
			int end = start;
			while (end < str.length() && str.charAt(end) != ' ' && str.charAt(end) != '\n') {
				end++;
			}
			String word = str.substring(start, end);
			String joined = line.length() == 0 ? word : line.toString() + " " + word;
			// A word is never split, so one wider than width stands alone on a line that is too
			// wide.
			if (line.length() > 0 && font.getStringWidth(joined) > width) {
				lines.addElement(line.toString());
				line.setLength(0);
				line.append(word);
			} else {
				line.setLength(0);
				line.append(joined);
			}
			// A newline or the end of the text closes the line even when it is short.
			if (end >= str.length() || str.charAt(end) == '\n') {
				lines.addElement(line.toString());
				line.setLength(0);
			}
			start = end + 1;
		}
		if (maxHeight > 0) {
			// At least one line is kept even when a single line is taller than maxHeight.
			while (lines.size() > 1 && lines.size() * getLineHeight(font) > maxHeight) {
				lines.removeElementAt(lines.size() - 1);
			}
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public static int getNumberOfLines(GFont font, String str, int width, int maxHeight) {
		return getBoxString(font, str, width, maxHeight).length;
	}

	/**
	 * Draws the lines inside the box, each aligned by the anchor's horizontal part, the block by its
	 * vertical part.
	 */
	public static void drawPage(GFont font, Graphics g, String[] lines, int x, int y, int width, int height, int anchor) {
		int lineHeight = getLineHeight(font);
		if ((anchor & Graphics.VCENTER) != 0) {
			// With VCENTER, 3 lines of 15 in a 75-high box start 15 lower.
			y += (height - lines.length * lineHeight) >> 1;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y += height - lines.length * lineHeight;
		}
		for (int i = 0; i < lines.length; i++) {
			int lineX = x;
			if ((anchor & Graphics.HCENTER) != 0) {
				lineX += (width - font.getStringWidth(lines[i])) >> 1;
			} else if ((anchor & Graphics.RIGHT) != 0) {
				lineX += width - font.getStringWidth(lines[i]);
			}
			// The line is already aligned, so it is drawn from its top-left.
			font.drawString(g, lines[i], lineX, y + i * lineHeight, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Wraps the text into the box and draws it; returns the height the lines take.
	 */
	public static int drawPage(GFont font, Graphics g, String str, int x, int y, int width, int height, int anchor) {
		// height is also passed as maxHeight, so lines that do not fit are dropped before drawing.
		String[] lines = getBoxString(font, str, width, height);
		drawPage(font, g, lines, x, y, width, height, anchor);
		return lines.length * getLineHeight(font);
	}
}
