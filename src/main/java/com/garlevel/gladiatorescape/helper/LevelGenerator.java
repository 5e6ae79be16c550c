/*
 * Holds the current level index and a level-mode flag. Advances are capped at
 * Constant.TOTAL_LEVELS, and updateLevel passes the next level to the challenges menu.
 */
package com.garlevel.gladiatorescape.helper;

import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.TempleRunCanvas;

public class LevelGenerator {


	private boolean inLevelMode = false;
	private boolean levelCompleted = false;
	private int currentLevel = 0;

	/**
	 * Clears only the mode flag; the level index and completed flag keep their values.
	 */
	public void reset() {
		inLevelMode = false;
	}


	public void updateLevel() {

		// Nothing is sent from the last level, because TOTAL_LEVELS - 1 plus one is not below the
		// total.
		if (currentLevel + 1 < Constant.TOTAL_LEVELS) {
			TempleRunCanvas.getInstance().getChalengsMenu().updateChallange(currentLevel + 1);
		}

	}

	public boolean isNextLevelThere() {

		// Compares against the per-challenge total, while nextLevel and updateLevel use
		// TOTAL_LEVELS.
		return currentLevel + 1 < Constant.TOTAL_LEVELS_PER_CHALLANGE ? true : false;
	}

	public void nextLevel() {

		if (currentLevel + 1 < Constant.TOTAL_LEVELS) {
			currentLevel++;
		}
	}

	public boolean isInLevelMode() {
		return inLevelMode;
	}

	public void setInLevelMode(boolean inLevelMode) {
		this.inLevelMode = inLevelMode;

	}

	public void setLevelCompleted(boolean levelCompleted) {
		this.levelCompleted = levelCompleted;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}
}
