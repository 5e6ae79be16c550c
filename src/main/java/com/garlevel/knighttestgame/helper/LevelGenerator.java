/*
 * Keeps the current level index and a level-mode flag. nextLevel and updateLevel act only while
 * currentLevel + 1 is below Constant.TOTAL_LEVELS, so nextLevel stops at TOTAL_LEVELS - 1, and
 * updateLevel passes that next index to the challenge menu without advancing.
 */
package com.garlevel.knighttestgame.helper;

import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.TempleRunCanvas;

/**
 * Tracks the current challenge level, bounded by Constant.TOTAL_LEVELS.
 */
public class LevelGenerator {

	private boolean inLevelMode = false;
	private boolean levelCompleted = false;
	private int currentLevel = 0;

	/**
	 * Clears only level mode; the level index is kept.
	 */
	public void reset() {
		inLevelMode = false;
	}

	public void updateLevel() {
		if (currentLevel + 1 < Constant.TOTAL_LEVELS) {
			TempleRunCanvas.getInstance().getChalengsMenu().updateChallange(currentLevel + 1);
		}
	}

	public boolean isNextLevelThere() {
		return currentLevel + 1 < Constant.TOTAL_LEVELS ? true : false;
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
