/*
 * Callback contract for receiving a broadcast identified by an integer id.
 */
package com.garlevel.gladiatorescape.ui;

public interface BroadcastListener {

	public void onBroadcastReceive(int id);

}
