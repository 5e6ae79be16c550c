/*
 * Checks that the sine and cosine of both Utility classes fold each quadrant onto the 0 to 90
 * table scaled by 16384, with equal results.
 */
package com.garlevel.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitySinCosTest {

	@Test
	public void sineAndCosineFoldEveryQuadrantOntoTheTable() {
		int[] angles = { 0, 30, 90, 150, 180, 210, 270, 300, 360 };
		// Values come from the table: sin 30 is entry 30, 8192, and sin 300 is minus entry 60,
		// 14189.
		int[] sines = { 0, 8192, 16384, 8192, 0, -8192, -16384, -14189, 0 };
		int[] cosines = { 16384, 14189, 0, -14189, -16384, -14189, 0, 8192, 16384 };
		for (int i = 0; i < angles.length; i++) {
			assertEquals("sin " + angles[i], sines[i], Utility.sin(angles[i]));
			assertEquals("cos " + angles[i], cosines[i], Utility.cos(angles[i]));
			assertEquals("sin " + angles[i], sines[i], com.garlevel.knighttestgame.helper.Utility.sin(angles[i]));
			assertEquals("cos " + angles[i], cosines[i], com.garlevel.knighttestgame.helper.Utility.cos(angles[i]));
		}
	}
}
