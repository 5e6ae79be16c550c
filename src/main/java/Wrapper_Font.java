/*
 * Draws text with a bitmap font cut from strip images: /Q0.png for the black face and /Q1.png for
 * BIG_BLUE. Each glyph is found by its offset and width in the strip, indexed by character code
 * minus 33. A string is laid out left to right, each glyph clipped to its own cell and followed by
 * one pixel of spacing. Matching width functions are used to centre the string. wd/pos serve the
 * black face and wd1/pos1 the blue one.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Wrapper_Font {
	public static final int RED = 0;
	public static final int BIG_BLUE = 1;
	/**
	 * Glyph widths in /Q1.png from '!' upward; the advance used in layout is this plus one pixel.
	 */
	public static final byte[] wd1 = new byte[] { 5, 7, 10, 9, 15, 10, 4, 7, 7,
			9, 10, 4, 6, 4, 8, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 5, 5, 10, 10, 10,
			7, 12, 9, 9, 9, 10, 8, 8, 10, 10, 5, 7, 9, 8, 11, 10, 11, 9, 11, 9,
			8, 8, 10, 9, 14, 9, 10, 8, 6, 8, 6, 10, 9, 9, 8, 8, 8, 8, 8, 6, 8,
			8, 4, 5, 8, 4, 12, 8, 8, 8, 8, 6, 7, 6, 8, 8, 12, 8, 8, 7, 9, 6, 9,
			10 };

	/**
	 * Left x of each glyph in /Q1.png, the sum of the widths before it, e.g. pos1[32] for 'A' is
	 * 264 = pos1[31] 252 + wd1[31] 12.
	 */
	public static final short[] pos1 = new short[] { 0, 5, 12, 22, 31, 46, 56,
			60, 67, 74, 83, 93, 97, 103, 107, 115, 124, 133, 142, 151, 160,
			169, 178, 187, 196, 205, 210, 215, 225, 235, 245, 252, 264, 273,
			282, 291, 301, 309, 317, 327, 337, 343, 350, 359, 367, 378, 388,
			399, 408, 419, 428, 437, 445, 455, 464, 478, 487, 497, 505, 511,
			519, 525, 535, 544, 553, 561, 569, 577, 585, 593, 599, 607, 615,
			619, 624, 632, 636, 648, 656, 664, 672, 680, 686, 693, 699, 707,
			715, 727, 735, 743, 750, 759, 765, 774 };

	/**
	 * The same width and offset tables for the /Q0.png strip of the black face.
	 */
	public static final byte[] wd = new byte[] { 1, 3, 7, 5, 8, 5, 1, 2, 2, 6,
			5, 2, 3, 1, 4, 5, 2, 5, 5, 5, 5, 5, 5, 5, 5, 1, 2, 4, 3, 4, 4, 5, 5,
			5, 5, 5, 5, 5, 4, 5, 3, 3, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
			5, 5, 5, 3, 4, 3, 5, 5, 2, 4, 4, 4, 4, 4, 4, 4, 4, 1, 3, 4, 1, 5, 4,
			4, 4, 4, 3, 5, 4, 4, 5, 5, 5, 4, 4, 4, 1, 4, 5 };

	public static final short[] pos = new short[] { 0, 3, 8, 17, 24, 34, 41,
			44, 48, 51, 59, 66, 70, 75, 78, 84, 91, 96, 103, 110, 117, 124,
			130, 137, 144, 151, 154, 158, 164, 169, 175, 181, 188, 195, 202,
			209, 216, 223, 230, 237, 244, 249, 254, 260, 267, 274, 281, 288,
			295, 302, 309, 316, 323, 330, 337, 344, 351, 358, 365, 370, 376,
			381, 388, 395, 399, 405, 411, 417, 423, 429, 435, 441, 447, 450,
			455, 461, 464, 471, 477, 483, 489, 495, 500, 507, 513, 519, 526,
			533, 540, 546, 552, 558, 561, 567 };

	static Image[] font_image = new Image[3];

	static int current_font = 0;
	final static int SPACE_WIDTH = 4;
	final static int TAB_WIDTH = SPACE_WIDTH * 2;
	public final static int BLACK = 0;
	public final static int WHITE = 1;
	public static int Str_width;
	static {
		// Fills only slots 0 and 1; a failed load leaves its slot null.
		for (int i = 0; i < 2; i++) {
			try {
				font_image[i] = Image.createImage("/Q" + i + ".png");
			} catch (Exception e) {
			}
		}
		Str_width = 0;
	}

	final static void setFont(int font_id) {
		current_font = font_id;
	}

	final static int getHeight() {
		return 15;
	}

	/**
	 * Characters outside printable ASCII other than space and tab get zero width.
	 */
	final static int charWidth_black(char ch) {
		if ((ch > 32) && (ch < 127)) {
			return wd[ch - 33] + 1;
		} else if (ch == ' ') {
			return SPACE_WIDTH;
		} else if (ch == '\t') {
			return TAB_WIDTH;
		}
		return 0;
	}

	public static int width_String_black(String test) {

		int width = 0;
		// Trims first, so leading and trailing spaces don't count toward the centring width,
		// unlike stringWidth.
		test = test.trim();
		int len = test.length();
		for (int i = 0; i < len; i++) {
			width += width_Char_black(test.charAt(i));

		}
		return width;

	}

	final static int width_Char_black(char ch) {
		if ((ch > 32) && (ch < 127)) {
			return wd[ch - 33] + 1;
		} else if (ch == ' ') {
			return SPACE_WIDTH;
		} else if (ch == '\t') {
			return TAB_WIDTH;
		}
		return 0;
	}

	public final static int stringWidth(String str) {
		int w = 0;
		for (int i = 0, n0 = str.length(); i < n0; i++) {
			w += charWidth(str.charAt(i));
		}
		return w;
	}

	final static int charWidth(char ch) {
		if ((ch > 32) && (ch < 127)) {
			return wd1[ch - 33] + 1;
		} else if (ch == ' ') {
			return SPACE_WIDTH;
		} else if (ch == '\t') {
			return TAB_WIDTH;
		}
		return 0;
	}

	/**
	 * Drops trailing characters one at a time until the wd1-based width fits in pixels; null comes
	 * back as is.
	 */
	final static String trimToWidth(String str, int pixels) {
		String ans = str;
		if (str != null) {
			int wrkWidth = pixels;
			int n = str.length();
			while (stringWidth(ans) > wrkWidth)
				ans = ans.substring(0, --n);
		}
		return ans;
	}

	final static void drawString(Graphics g, String str, int x, int y, int txtPos,
			int w, int h, int f) {

		int v_anc = 0;
		int h_anc = 0;
		if ((txtPos & Graphics.LEFT) != 0) {
			h_anc = 1;
		} else if ((txtPos & Graphics.RIGHT) != 0) {
			h_anc = 2;
		} else if ((txtPos & Graphics.HCENTER) != 0) {
			h_anc = 3;
		}

		if ((txtPos & Graphics.TOP) != 0) {
			v_anc = 1;
		} else if ((txtPos & Graphics.BOTTOM) != 0) {
			v_anc = 2;
		} else if ((txtPos & Graphics.VCENTER) != 0) {
			v_anc = 3;
		}
		switch (h_anc) {

		default:
			// Only the vertical anchor changes the result: BOTTOM raises y by the 15-pixel height
			// and VCENTER by 7, while x and the horizontal flags are not used.
			switch (v_anc) {
			case 2:
				y -= getHeight();
				break;
			case 3:
				y -= getHeight() / 2;
				break;
			}

			// text is always centred horizontally within w
			if (f == BIG_BLUE) {
				// For "AB" in w 240, 'A' and 'B' each advance 9 + 1, so the text is 20 wide and
				// starts at (240 - 20) / 2 = 110.
				drawString_white(g, str, (w - stringWidth(str)) / 2, y, w, h, f);
			} else
				drawString_black(g, str, (w - width_String_black(str)) / 2, y,
						w, h, f);
			break;
		}
	}

	public final static void drawString_white(Graphics g, String str, int x,
			int y, int w, int h, int f) {
		int px = x;
		int len = str.length();
		for (int i = 0; i < len; i++) {
			px += drawChar_white(g, str.charAt(i), px, y, f);
		}
		// Restores the full w by h clip that the per-glyph clips narrowed.
		g.setClip(0, 0, w, h);
	}

	final static int drawChar_white(Graphics g, char ch, int px, int py, int f) {
		if ((ch > 32) && (ch < 127)) {
			if (ch == '!') {
				// For '!', index 0 makes the clip height pos1[0] + 12 = 12 rather than the 15 used
				// for other glyphs.
				g.setClip(px, py, wd1[ch - 33], pos1[ch - 33] + 12); // WIDTH
				// HEIGHT
				g.drawImage(font_image[1], px - pos1[ch - 33], py,
						Graphics.TOP | Graphics.LEFT);
			} else {
				// Clips to one glyph cell and shifts the strip left by its offset so only that
				// glyph shows, e.g. 'A' at px 110 draws the strip at 110 - 264 = -154.
				g.setClip(px, py, wd1[ch - 33], getHeight()); // WIDTH HEIGHT
				g.drawImage(font_image[1], px - pos1[ch - 33], py,
						Graphics.TOP | Graphics.LEFT);
			}
			return wd1[ch - 33] + 1;
		} else {
			return charWidth(ch);
		}
	}

	public final static void drawString_black(Graphics g, String str, int x,
			int y, int w, int h, int f) {
		int px = x;
		int len = str.length();
		for (int i = 0; i < len; i++) {
			px += drawChar_black(g, str.charAt(i), px, y, f);
		}
		g.setClip(0, 0, w, h);
	}

	final static int drawChar_black(Graphics g, char ch, int px, int py, int f) {
		if ((ch > 32) && (ch < 127)) {
			if (ch == '!') {
				g.setClip(px, py, wd[ch - 33], pos[ch - 33] + 12); // WIDTH
				// HEIGHT
				g.drawImage(font_image[0], px - pos[ch - 33], py,
						Graphics.TOP | Graphics.LEFT);
			} else {
				g.setClip(px, py, wd[ch - 33], getHeight()); // WIDTH HEIGHT
				g.drawImage(font_image[0], px - pos[ch - 33], py,
						Graphics.TOP | Graphics.LEFT);
			}
			return wd[ch - 33] + 1;
		} else {
			return charWidth_black(ch);
		}
	}

	/**
	 * Returns px plus the widths of the trimmed string; width_Char_white ignores the px it is
	 * given.
	 */
	public static int width_String_white(String test, int px) {

		int width = px;
		test = test.trim();
		int len = test.length();
		for (int i = 0; i < len; i++) {
			width += width_Char_white(test.charAt(i), px);

		}
		return width;

	}

	final static int width_Char_white(char ch, int px) {
		if ((ch > 32) && (ch < 127)) {
			return wd1[ch - 33] + 1;
		} else {
			return charWidth(ch);
		}
	}

}
