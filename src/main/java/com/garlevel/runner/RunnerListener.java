/*
 * Callback interface with four methods: three take the AddedShape involved, and levelOver takes no
 * argument.
 */
package com.garlevel.runner;

import com.garlevel.runner.model.AddedShape;

public interface RunnerListener {
	
	public void shapeCollisionOcurrent(AddedShape addedShape);
	
	public void shapeEnteredInScreen(AddedShape addedShape);
	
	public void shapeRemovedFromScreen(AddedShape addedShape);
	
	public void levelOver();

}
