/*
 * Declares a single no-argument callback for implementers to supply; it carries no state and
 * returns nothing.
 */
package com.garlevel.gtantra.leaderBoard;

public interface LeaderBoardListener {
	public void onBackFromLeaderBoard();
}
