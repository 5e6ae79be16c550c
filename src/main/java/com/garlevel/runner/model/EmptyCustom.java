/*
 * A custom shape that draws and resets nothing but still collides as a 1 by 1 box.
 */
package com.garlevel.runner.model;

import javax.microedition.lcdui.Graphics;

public class EmptyCustom extends CustomShape {

	@Override
	public void paint(Graphics g, int x, int y) {

	}

	@Override
	public int getHeight() {
		return 1;
	}

	@Override
	public int getWidth() {

		return 1;
	}

	@Override
	public void reset() {
		
	}
	
	

}
