/*
 * Drives the challenge menu of the running game through taps and keys. chooseEasy goes from the
 * main menu to the first challenge mode's level grid. The tests then check that only the unlocked
 * first level starts, that keys move the grid selection, and that quick play loads sessions until
 * the player fails and retries.
 */
package com.garlevel.gladiatorescape.ui;

import static com.pririvan.runnergame.GameHarness.canvas;
import static com.pririvan.runnergame.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.runner.RunnerManager;
import com.garlevel.util.KeyEvent;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.GameHarness;
import com.pririvan.runnergame.KnightTestEngine;
import com.pririvan.runnergame.TempleRunCanvas;

import java.util.Vector;

import org.junit.Test;

public class ChallengesMenuTest {

	/**
	 * The harness keeps one game across tests, so each test resets to the main menu here.
	 */
	private static void chooseEasy() throws Exception {
		GameHarness.mainMenu();
		tap(320, 294);
		assertEquals(Constant.STATE_CHALLENG_MODE, canvas().getGameState());
		// This tap picks the first mode; the grid state arrives over frames, so it is waited for
		// rather than asserted.
		tap(320, 154);
		GameHarness.waitForState(Constant.STATE_CHALLENGS);
	}

	@Test
	public void onlyAnUnlockedLevelStartsAndBackReturnsToTheModes() throws Exception {
		chooseEasy();
		GallaryScreen grid = canvas().getChalengsMenu().gallaryScreen;
		assertEquals(0, TempleRunCanvas.challangeMode);
		assertEquals(1, Constant.MAX_UNLOCKED_LEVELS);
		assertEquals(0, grid.selectedIndex);

		// With one level unlocked, a tap on the second cell only moves the selection to 1 and
		// keeps the grid open.
		tap(132, 125);
		assertEquals(Constant.STATE_CHALLENGS, canvas().getGameState());
		assertEquals(1, grid.selectedIndex);

		// Back from the grid returns to the mode list, and the next back returns to the main menu.
		tap(32, 336);
		assertEquals(Constant.STATE_CHALLENG_MODE, canvas().getGameState());
		tap(48, 320);
		assertEquals(Constant.STATE_MAIN_MENU, canvas().getGameState());

		chooseEasy();
		// The first cell is unlocked, so tapping it starts level 0 in level mode.
		tap(57, 125);
		assertEquals(Constant.STATE_GAME_START, canvas().getGameState());
		assertTrue(KnightTestEngine.getInstance().levelGenerator.isInLevelMode());
		assertEquals(0, KnightTestEngine.getInstance().levelGenerator.getCurrentLevel());
	}

	@Test
	public void keysMoveTheSelectionAlongTheTurnedScreenAndFireStartsIt() throws Exception {
		chooseEasy();
		GallaryScreen grid = canvas().getChalengsMenu().gallaryScreen;
		// Fire on the locked cell 1 keeps the grid, while fire after moving back to cell 0 starts
		// the game.
		GameHarness.key(GameHarness.KEY_DOWN);
		assertEquals(1, grid.selectedIndex);
		GameHarness.key(GameHarness.KEY_FIRE);
		assertEquals(Constant.STATE_CHALLENGS, canvas().getGameState());
		GameHarness.key(GameHarness.KEY_UP);
		assertEquals(0, grid.selectedIndex);
		GameHarness.key(GameHarness.KEY_FIRE);
		assertEquals(Constant.STATE_GAME_START, canvas().getGameState());
	}

	@Test
	public void quickPlayRunsOnChainedSessionsUntilTheFailedPopupWhichRetries() throws Exception {
		chooseEasy();
		// the turned screen swaps the soft keys: back to the modes, then quick play
		GameHarness.key(KeyEvent.KEY_SOFT_RIGHT);
		GameHarness.waitForState(Constant.STATE_CHALLENG_MODE);
		GameHarness.key(KeyEvent.KEY_SOFT_LEFT);
		GameHarness.waitForStatus(Constant.STATE_CLICK_TO_STRAT);
		Vector shapes = RunnerManager.getManager().getOnScreenObjects();
		// The count before play is the baseline for the size check once the run ends.
		int loaded = shapes.size();
		GameHarness.key(GameHarness.KEY_FIRE);
		// every hazard is jumped but the spike at the end of the first session
		GameHarness.runUntil(Constant.STATE_GAME_OVER, true, Constant.HURDLE_3);
		// one more session came as the camera neared the end of the first, not one a frame
		assertTrue(shapes.size() > loaded && shapes.size() < 3 * loaded);

		// The failed popup's retry button sends the engine back to loading and then to Tap to
		// start.
		tap(248, 252);
		assertEquals(Constant.STATE_INGAME_LOADING, KnightTestEngine.getInstance().getInGameStatus());
		GameHarness.waitForStatus(Constant.STATE_CLICK_TO_STRAT);
	}
}
