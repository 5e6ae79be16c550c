package com.pririvan.runnergame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class ProgressTest {

	@Test
	public void levelRecordsAndCoinTotalAreSavedAndReadBack() throws Exception {
		TempleParadiseRunActivity midlet = GameHarness.start();
		// Records 0 and 31 are set complete and records 1 and 30 are not, so the flag is checked
		// both ways after the reload.
		RmsDataStore first = (RmsDataStore) KnightTestEngine.rmsVector.elementAt(0);
		first.setScore(3);
		first.setIslevelComplete(true);
		((RmsDataStore) KnightTestEngine.rmsVector.elementAt(1)).setIslevelComplete(false);
		RmsDataStore record = (RmsDataStore) KnightTestEngine.rmsVector.elementAt(31);
		record.setTotalCoins(7);
		record.setScore(9);
		record.setIslevelComplete(true);
		((RmsDataStore) KnightTestEngine.rmsVector.elementAt(30)).setIslevelComplete(false);
		KnightTestEngine.totalCollectedCoins = 42;
		midlet.saveRMS();

		// An empty Vector, so loading must rebuild all TOTAL_LEVELS records rather than keep the
		// old ones.
		KnightTestEngine.rmsVector = new Vector();
		KnightTestEngine.totalCollectedCoins = 0;
		midlet.loadRMSData();

		assertEquals(Constant.TOTAL_LEVELS, KnightTestEngine.rmsVector.size());
		record = (RmsDataStore) KnightTestEngine.rmsVector.elementAt(31);
		assertEquals(7, record.getTotalCoins());
		assertEquals(9, record.getScore());
		assertTrue(record.isIslevelComplete());
		assertFalse(((RmsDataStore) KnightTestEngine.rmsVector.elementAt(30)).isIslevelComplete());
		assertEquals(42, KnightTestEngine.totalCollectedCoins);

		// the total score counts the leading completed level once, and a resumed app keeps the
		// coins not saved yet
		midlet.loadRMSData();
		// This is the second load; a total that grew with each load would read 6.
		assertEquals(3, KnightTestEngine.totalScore);
		KnightTestEngine.totalCollectedCoins = 45;
		// 45 is above the saved 42, so a reload on resume would show as 42.
		midlet.startApp();
		// the display hides the canvas again through its event queue after showing it, so the
		// queue is let run out and the canvas is shown, as on a phone
		for (int i = 0; i < 2; i++) {
			final boolean[] ran = new boolean[1];
			Display.getDisplay(midlet).callSerially(new Runnable() {
				public void run() {
					ran[0] = true;
				}
			});
			while (!ran[0]) {
				Thread.sleep(5);
			}
		}
		// Called directly, since with no window shown nothing else notifies the canvas.
		GameHarness.canvas().showNotify();
		assertEquals(45, KnightTestEngine.totalCollectedCoins);
		assertEquals(3, KnightTestEngine.totalScore);
	}
}
