/*
 * Defines seven int event codes numbered 0 to 6, and a single event(Event) method through which
 * implementers receive events.
 */
package com.garlevel.miniframework;

public interface EventManager {

	public static final int CONTROL_CLICKED = 0;
	public static final int SELECTION_CHANGED = 1;
	public static final int STATE_CHANGED = 2;
	public static final int RADIO_GROUP_ITEAM_SELECTED = 3;
	public static final int FIRE_PRESSED = 4;
	public static final int START_ANIMATION_OVER = 5;
	public static final int END_ANIMATION_OVER = 6;

	public void event(Event event);

}
