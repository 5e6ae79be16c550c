/*
 * Base for game-specific shapes: it carries a class id and requires paint, size and reset. Its
 * collision test is a plain rectangle overlap between the given box and a getWidth by getHeight
 * box at the placed position plus the offset.
 */
package com.garlevel.runner.model;

import com.garlevel.runner.util.Util;

import javax.microedition.lcdui.Graphics;

public abstract class CustomShape extends Shape {

	private int classId;

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public int getClassId() {
		return classId;
	}

	public abstract void paint(Graphics g, int x, int y);

	public abstract int getWidth();

	public abstract int getHeight();
	
	public abstract void reset();

	@Override
	public AddedShape checkCollision(int x, int y, int w, int h, AddedShape addedShape) {
		if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(), getWidth(), getHeight(), x, y, w, h)) {
			return addedShape;
		}

		return null;

	}

}
