/*
 * Abstract base for effect shapes that each draw themselves onto a Graphics context.
 */
package com.garlevel.effectengine;

import javax.microedition.lcdui.Graphics;

public abstract class EffectShape {

	public EffectShape() {
		
	}
	public abstract void paint(Graphics graphics);
}
