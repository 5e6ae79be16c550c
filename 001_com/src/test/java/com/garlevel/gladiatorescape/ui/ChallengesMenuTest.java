package com.garlevel.gladiatorescape.ui;

import static com.pririvan.runnergame.GameHarness.canvas;
import static com.pririvan.runnergame.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.GameHarness;
import com.pririvan.runnergame.KnightTestEngine;
import com.pririvan.runnergame.TempleRunCanvas;

import org.junit.Test;

public class ChallengesMenuTest {

	private static void chooseEasy() throws Exception {
		GameHarness.mainMenu();
		tap(320, 294);
		assertEquals(Constant.STATE_CHALLENG_MODE, canvas().getGameState());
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

		tap(132, 125);
		assertEquals(Constant.STATE_CHALLENGS, canvas().getGameState());
		assertEquals(1, grid.selectedIndex);

		tap(32, 336);
		assertEquals(Constant.STATE_CHALLENG_MODE, canvas().getGameState());
		tap(48, 320);
		assertEquals(Constant.STATE_MAIN_MENU, canvas().getGameState());

		chooseEasy();
		tap(57, 125);
		assertEquals(Constant.STATE_GAME_START, canvas().getGameState());
		assertTrue(KnightTestEngine.getInstance().levelGenerator.isInLevelMode());
		assertEquals(0, KnightTestEngine.getInstance().levelGenerator.getCurrentLevel());
	}

	@Test
	public void keysMoveTheSelectionAlongTheTurnedScreenAndFireStartsIt() throws Exception {
		chooseEasy();
		GallaryScreen grid = canvas().getChalengsMenu().gallaryScreen;
		GameHarness.key(GameHarness.KEY_DOWN);
		assertEquals(1, grid.selectedIndex);
		GameHarness.key(GameHarness.KEY_FIRE);
		assertEquals(Constant.STATE_CHALLENGS, canvas().getGameState());
		GameHarness.key(GameHarness.KEY_UP);
		assertEquals(0, grid.selectedIndex);
		GameHarness.key(GameHarness.KEY_FIRE);
		assertEquals(Constant.STATE_GAME_START, canvas().getGameState());
	}
}
