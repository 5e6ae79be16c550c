/*
 * A line segment stored as two endpoints relative to the placed position. The stream holds them as
 * four 4-byte values in the order x1, x2, y1, y2. It paints red between the endpoints shifted by
 * the paint position, reports the larger x and the larger y as its size, and tests collisions
 * through Util.lineToRectangle.
 */
package com.garlevel.runner.model;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public class LineShape extends Shape {
	int x1;
	int y1;
	int x2;
	int y2;

	@Override
	public void paint(Graphics g, int x, int y) {
		g.setColor(0xff0000);
		g.drawLine(x1+x, y1+y, x2+x, y2+y);
	}

	
	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		x1 = Util.read(bis, 4);
		x2 = Util.read(bis, 4);
		y1 = Util.read(bis, 4);
		y2 = Util.read(bis, 4);

	}

	public void setCoordinate(int x1, int y1, int x2, int y2) {

		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	/**
	 * The size is the larger endpoint coordinate measured from the origin, not the span; for
	 * example, x1 10 and x2 50 give a width of 50, not 40.
	 */
	public int getWidth() {

		return Math.max(x1, x2);
	}

	@Override
	public int getHeight() {
		return Math.max(y1, y2);
	}

	public AddedShape checkCollision(int x, int y, int w, int h, AddedShape addedShape) {
		// Endpoints are relative to the placed position plus offset; lineToRectangle moves only the
		// first onto the screen, so the second is moved here.
		if (Util.lineToRectangle(x1 + addedShape.getX() + addedShape.getAdditionalX(), y1 + addedShape.getY() + addedShape.getAdditionalY(), x2 + addedShape.getX()
				+ addedShape.getAdditionalX() - RunnerManager.getManager().getCurrentCamX(), y2 + addedShape.getY() + addedShape.getAdditionalY(), x, y, w, h)) {
			return addedShape;
		}
		return null;
	}
}
