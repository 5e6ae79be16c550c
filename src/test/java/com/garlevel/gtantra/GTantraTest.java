/*
 * Checks font measuring and wrapping, animation frame stepping and collision rectangle lookup on
 * assets of the running game.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.GameHarness;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GTantraTest {

	@Test
	public void textIsMeasuredAndWrappedAsTheMenusUseIt() throws Exception {
		GameHarness.start();
		GFont font = Constant.REGULAR_FONT;
		// capitals 9, small letters and digits 8, and a space as wide as the first glyph
		assertEquals(9 + 8 + 8 + 8, font.getStringWidth("Ab 1"));
		// A 100-pixel width breaks the title at a space, while a newline forces a break even where
		// 400 pixels would hold both words.
		assertArrayEquals(new String[] { "Global Terms", "Of Use" }, font.getBoxString("Global Terms Of Use", 100, 0));
		assertArrayEquals(new String[] { "Privacy", "Policy" }, font.getBoxString("Privacy\nPolicy", 400, 0));
		Graphics g = Image.createImage(640, 360).getGraphics();
		// drawPage returns the height it used: two lines, each the font height plus the extra
		// spacing.
		assertEquals(2 * (font.getFontHeight() + GFont.EXTRA_SPACE_HEIGHT), font.drawPage(g, "Global Terms Of Use", 0, 0, 100, 200, 0));
		// A GFont over the platform default font also draws a page that is already split into
		// lines.
		new GFont(Font.getDefaultFont()).drawPage(g, new String[] { "Global Terms", "Of Use" }, 0, 0, 100, 200, 0);
	}

	@Test
	public void animationsLoopOrStopOnTheirLastFrame() throws Exception {
		GameHarness.start();
		GTantra coin = new GTantra();
		coin.Load(GTantra.getFileByteData("/coin.GT"), true);
		Graphics g = Image.createImage(64, 64).getGraphics();

		GAnim collect = new GAnim(coin, 4);
		for (int i = 0; i < 5; i++) {
			collect.render(g, 32, 32, 0, false);
		}
		// Animation 4 does not loop: it is over after the sixth render, resting on frame 7 with
		// cycle count 2.
		assertFalse(collect.isAnimationOver());
		collect.render(g, 32, 32, 0, false);
		assertTrue(collect.isAnimationOver());
		assertEquals(7, collect.getCurrentFrame());
		assertEquals(2, collect.getAnimationCurrentCycle());

		GAnim spin = new GAnim(coin, 0);
		for (int i = 0; i < 8; i++) {
			spin.render(g, 32, 32, 0, true);
		}
		assertFalse(spin.isAnimationOver());
		// The looping animation 0 is never over; after eight renders it shows frame 1.
		assertEquals(1, spin.getCurrentFrame());
	}

	@Test
	public void aRectangleTheFrameDoesNotHaveReadsAsZero() throws Exception {
		GameHarness.start();
		GTantra hero = new GTantra();
		hero.Load(GTantra.getFileByteData("/run.GT"), true);
		// Ones fill the array so the test sees that each slot is overwritten.
		int[] rect = { 1, 1, 1, 1 };
		hero.getCollisionRect(Constant.HERO_JUMP_FRAME, rect, 1);
		assertArrayEquals(new int[] { 8, -90, 32, 86 }, rect);
		// The jump frame has no rectangle 5, so all four values read as zero.
		hero.getCollisionRect(Constant.HERO_JUMP_FRAME, rect, 5);
		assertArrayEquals(new int[] { 0, 0, 0, 0 }, rect);
	}
}
