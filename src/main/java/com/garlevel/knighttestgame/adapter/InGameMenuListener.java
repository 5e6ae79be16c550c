/*
 * Callback that receives the int id of a chosen in-game menu entry.
 */
package com.garlevel.knighttestgame.adapter;

public interface InGameMenuListener {
	
	public void listenInGameMenu( int menuId);
	
}
