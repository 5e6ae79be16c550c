/*
 * A single no-argument callback, stepJumped, for listeners to implement.
 */
package com.garlevel.knighttestgame.adapter;

public interface JetPackListener {
	void stepJumped();
}
