/*
 * Callback contract that receives menu items, soft-key codes and clicked items as ints.
 */
package com.garlevel.gladiatorescape.adapter;

public interface GameEventListener {

	public void listenMenu(int item);

	public void listenSoftKeys(int keyCode);

	public void itemClicked(int clicked);

}
