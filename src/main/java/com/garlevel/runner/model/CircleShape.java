/*
 * A circle read from a stream as a 2-byte radius after the base fields. It is painted red inside a
 * bounding box twice the radius wide. For collisions it acts as a circle whose centre is the
 * placed position plus the offset plus the radius.
 */
package com.garlevel.runner.model;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.Util;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.Hero;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public class CircleShape extends Shape {
	private int radius;

	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		radius = Util.read(bis, 2);

	}

	@Override
	public void paint(Graphics g, int x, int y) {
		g.setColor(0xff0000);
		g.fillArc(x, y, (radius << 1), (radius << 1), 0, 360);
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public int getWidth() {
		return radius << 1;
	}

	@Override
	public int getHeight() {

		return radius << 1;
	}

	public AddedShape checkCollision(int x, int y, int w, int h, AddedShape addedShape) {

		// While the hero is jumping, the test rectangle's height is doubled; for example, h 30
		// becomes 60, which makes the hit area taller.
		if (Hero.getHeroState() == Constant.STATE_HERO_JUMP) {
			if (Util.circleToRectangle(addedShape.getX() + radius + addedShape.getAdditionalX(), addedShape.getY() + radius + addedShape.getAdditionalY(), radius, x, y, w, h << 1)) {
				return addedShape;
			}
		} else {
			if (Util.circleToRectangle(addedShape.getX() + radius + addedShape.getAdditionalX(), addedShape.getY() + radius + addedShape.getAdditionalY(), radius, x, y, w,
					h)) {
				return addedShape;
			}
		}

		return null;
	}

	@Override
	public void rescale(float persent) {
		if (isRescaled)
			return;

		isRescaled = true;

		// The isRescaled flag turns later calls into no-ops, so the radius is scaled only once.
		radius = RunnerManager.getScaleValue(radius, persent);

	}

}
