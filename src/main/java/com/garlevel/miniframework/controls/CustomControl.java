package com.garlevel.miniframework.controls;

import com.garlevel.miniframework.Control;

/**
 * Base of the game's own controls, which a layout does not create.
 */
public abstract class CustomControl extends Control {

	/**
	 * Every such control gets id -1, so findControl cannot tell them apart.
	 */
	public CustomControl() {
		super(-1);
	}
}
