/*
 * Callback contract for menu selections, soft-key presses and clicked list indexes, each passed as
 * an int.
 */
package com.garlevel.knighttestgame.adapter;

public interface GameEventListener {
        void listenMenu( int menuId);

		void listenSoftKeys(int softKeyID);

		void itemClicked(int selectedIndex);

	

}
