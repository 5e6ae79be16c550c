/*
 * These tests drive the menus and the level-end popup through GameHarness key presses and screen
 * taps. After each step they check the canvas game state, the in-game status of the
 * KnightTestEngine singleton, the sound flag or the saved records. Each test starts from
 * GameHarness.mainMenu() or playLevel(). Some tests set static fields on Constant, TempleRunCanvas
 * or KnightTestEngine directly before playing, so they can reach a level, an unlock count or a
 * mode without playing up to it.
 */
package com.pririvan.runnergame;

import static com.pririvan.runnergame.GameHarness.KEY_DOWN;
import static com.pririvan.runnergame.GameHarness.KEY_FIRE;
import static com.pririvan.runnergame.GameHarness.KEY_SOFT_LEFT;
import static com.pririvan.runnergame.GameHarness.KEY_UP;
import static com.pririvan.runnergame.GameHarness.canvas;
import static com.pririvan.runnergame.GameHarness.key;
import static com.pririvan.runnergame.GameHarness.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.gladiatorescape.helper.SoundServer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.Serilize;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class MenusTest {

	@Test
	public void mainMenuAndCreditsWorkByKeys() throws Exception {
		GameHarness.mainMenu();
		key(KEY_DOWN);
		// One KEY_DOWN from the first item must move focus to control 10, and FIRE on it opens the
		// credits.
		assertTrue(Util.findControl(canvas().mainMenuContainer, 10).isSelected());
		key(KEY_FIRE);
		assertEquals(Constant.STATE_CREDITS, canvas().getGameState());
		key(KEY_FIRE);
		assertEquals(Constant.STATE_MAIN_MENU, canvas().getGameState());
		// Down then up brings focus back to the first item, whose FIRE starts a game in level
		// mode.
		key(KEY_DOWN);
		key(KEY_UP);
		key(KEY_FIRE);
		assertEquals(Constant.STATE_GAME_START, canvas().getGameState());
		assertTrue(KnightTestEngine.getInstance().levelGenerator.isInLevelMode());
	}

	@Test
	public void mainMenuAndCreditsWorkByTaps() throws Exception {
		GameHarness.mainMenu();
		// The tap at (320, 224) lands on the control that opens the credits; the tap at (118, 30)
		// leaves them.
		tap(320, 224);
		assertEquals(Constant.STATE_CREDITS, canvas().getGameState());
		tap(118, 30);
		assertEquals(Constant.STATE_MAIN_MENU, canvas().getGameState());

		// The flag is read first so the check holds whichever way sound starts. The second tap at
		// the same point puts it back, so later tests see the same global SoundServer state.
		boolean soundOff = SoundServer.getInstance().isSoundOff();
		tap(48, 320);
		assertEquals(!soundOff, SoundServer.getInstance().isSoundOff());
		// Control 4 is a toggle icon whose selected state must follow the SoundServer flag.
		assertEquals(!soundOff, ((ToggleIconControl) Util.findControl(canvas().mainMenuContainer, 4)).isToggleSelected());
		tap(48, 320);
		assertEquals(soundOff, SoundServer.getInstance().isSoundOff());

		tap(320, 154);
		assertEquals(Constant.STATE_GAME_START, canvas().getGameState());
	}

	@Test
	public void pauseMenuResumesTogglesSoundRestartsAndGoesHome() throws Exception {
		GameHarness.playLevel();
		// After playLevel, FIRE moves the engine into STATE_GAME_PLAY. Soft-left pauses and FIRE
		// resumes.
		key(KEY_FIRE);
		assertEquals(Constant.STATE_GAME_PLAY, KnightTestEngine.getInstance().getInGameStatus());
		key(KEY_SOFT_LEFT);
		assertEquals(Constant.STATE_GAME_PAUSE, KnightTestEngine.getInstance().getInGameStatus());
		key(KEY_FIRE);
		assertEquals(Constant.STATE_GAME_PLAY, KnightTestEngine.getInstance().getInGameStatus());

		key(KEY_SOFT_LEFT);
		boolean soundOff = SoundServer.getInstance().isSoundOff();
		// In the pause menu a tap at (440, 224) toggles sound, and the second tap restores it
		// before the restart tap at (200, 224).
		tap(440, 224);
		assertEquals(!soundOff, SoundServer.getInstance().isSoundOff());
		tap(440, 224);
		tap(200, 224);
		assertEquals(Constant.STATE_INGAME_LOADING, KnightTestEngine.getInstance().getInGameStatus());
		GameHarness.waitForStatus(Constant.STATE_CLICK_TO_STRAT);

		key(KEY_FIRE);
		key(KEY_SOFT_LEFT);
		// The same point as the credits button on the main menu leads home from the pause menu.
		// The canvas first passes through STATE_MENU_LOADING.
		tap(320, 224);
		assertEquals(Constant.STATE_MENU_LOADING, canvas().getGameState());
		GameHarness.waitForState(Constant.STATE_MAIN_MENU);
	}

	@Test
	public void theFinishOpensTheLevelWonPopupAndNextLoadsTheFollowingLevel() throws Exception {
		GameHarness.playLevel();
		// The total is checked afterwards as this value plus the coins of the winning run.
		int coinsBefore = KnightTestEngine.totalCollectedCoins;
		// a best score from an earlier, poorer run of this level
		RmsDataStore record = (RmsDataStore) KnightTestEngine.rmsVector.elementAt(30);
		// The run below must collect more than one coin, so this score of 1 has to be replaced by
		// the new coin count.
		record.setScore(1);
		// unlocks saved in an earlier session, which Play from the main menu has not read
		ByteArrayOutputStream unlocks = new ByteArrayOutputStream();
		// Two Integers are written under CHALLANGE_RMS_NAME, while the in-memory
		// MAX_UNLOCKED_LEVELS is set to 1 to differ from them.
		Serilize.serialize(new Integer(1), unlocks);
		Serilize.serialize(new Integer(5), unlocks);
		com.garlevel.util.Util.updateRecord(Constant.CHALLANGE_RMS_NAME, unlocks.toByteArray());
		Constant.MAX_UNLOCKED_LEVELS = 1;
		key(KEY_FIRE);
		GameHarness.runUntil(Constant.STATE_GAME_WON, true);

		// After the win the stored unlock bytes must still equal exactly those written above.
		assertArrayEquals(unlocks.toByteArray(), com.garlevel.util.Util.getRmsData(Constant.CHALLANGE_RMS_NAME));

		assertTrue(KnightTestEngine.collectedCoin > 1);
		assertEquals(coinsBefore + KnightTestEngine.collectedCoin, KnightTestEngine.totalCollectedCoins);
		assertTrue(record.isIslevelComplete());
		assertEquals(KnightTestEngine.collectedCoin, record.getScore());
		// The popup's control 16 must show the sum of every record's score, with the new score of
		// this level included.
		int scores = 0;
		for (int i = 0; i < KnightTestEngine.rmsVector.size(); i++) {
			scores += ((RmsDataStore) KnightTestEngine.rmsVector.elementAt(i)).getScore();
		}
		assertEquals(scores + "", ((TextControl) Util.findControl(GameHarness.popup("ScoreContainer"), 16)).getText());
		assertEquals("LEVEL 1 WON", ((TextControl) Util.findControl(GameHarness.popup("ScoreContainer"), 2)).getText());
		// The coin text carries one leading space before the count.
		assertEquals(" " + KnightTestEngine.collectedCoin, ((TextControl) Util.findControl(GameHarness.popup("ScoreContainer"), 11)).getText());

		// The tap at (385, 256) is Next: it starts loading current level 1.
		tap(385, 256);
		assertEquals(Constant.STATE_INGAME_LOADING, KnightTestEngine.getInstance().getInGameStatus());
		assertEquals(1, KnightTestEngine.getInstance().levelGenerator.getCurrentLevel());
		GameHarness.waitForStatus(Constant.STATE_CLICK_TO_STRAT);
	}

	@Test
	public void nextAfterTheLastEasyLevelGoesOnInHardWhereAWinUnlocksTheNextLevel() throws Exception {
		GameHarness.mainMenu();
		// Easy mode (0) with 30 levels unlocked, one hard level unlocked, and current level 29,
		// the last easy one.
		TempleRunCanvas.challangeMode = 0;
		Constant.MAX_UNLOCKED_LEVELS = 30;
		Constant.MAX_UNLOACK_LEVEL_HARD = 1;
		KnightTestEngine.getInstance().levelGenerator.setCurrentLevel(29);
		key(KEY_FIRE);
		GameHarness.waitForStatus(Constant.STATE_CLICK_TO_STRAT);
		key(KEY_FIRE);
		GameHarness.runUntil(Constant.STATE_GAME_WON, true);

		tap(385, 256);
		// Next after the last easy level switches to mode 1 and wraps the level index to 0.
		assertEquals(1, TempleRunCanvas.challangeMode);
		assertEquals(0, KnightTestEngine.getInstance().levelGenerator.getCurrentLevel());
		GameHarness.waitForStatus(Constant.STATE_CLICK_TO_STRAT);
		key(KEY_FIRE);
		GameHarness.runUntil(Constant.STATE_GAME_WON, true);
		// Winning hard level 0 raises the hard unlock count from 1 to 2.
		assertEquals(2, Constant.MAX_UNLOACK_LEVEL_HARD);
	}
}
