/*
 * Hazard shape that plays a fire animation and reports one hit against the given box, using a
 * collision rectangle read from the current animation frame on each update. update has to run
 * before checkCollision so that the rectangle matches the frame being drawn. reset allows one more
 * hit.
 */
package com.garlevel.gladiatorescape.customShapes;

import com.garlevel.gtantra.GAnim;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.util.Util;
import com.pririvan.runnergame.Constant;
import com.pririvan.runnergame.KnightTestEngine;

import javax.microedition.lcdui.Graphics;

public class Fire extends CustomShape {
	private GAnim fireAnim;
	private static int ctr = 0;
	/**
	 * Frame collision box as offset x, offset y, width and height, relative to the shape's
	 * position; all zero until the first update.
	 */
	private int[] collsionRect = new int[4];
	private boolean collisionOccured = false;

	public Fire() {
		fireAnim = new GAnim(Constant.fireTantra, 0);
	}

	@Override
	public void paint(Graphics g, int x, int y) {
		fireAnim.render(g, x, y, 0, true);

	}

	@Override
	public int getHeight() {
		return fireAnim.getCurrentFrameHeight();
	}

	@Override
	public int getWidth() {
		return fireAnim.getCurrentFrameWidth();
	}

	@Override
	public void reset() {
		fireAnim.reset();
		collisionOccured = false;
		this.setIsCollidable(true);
	}

	@Override
	public void update(AddedShape addedShape) {
		super.update(addedShape);
		Constant.fireTantra.getCollisionRect(fireAnim.getCurrentFrame(), collsionRect, 0);
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		// The tested height is written to the engine's static field on every check, whether or not
		// it hits.
		KnightTestEngine._rectheight2 = height;

		boolean isRectCollision = Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX() + collsionRect[0], addedShape.getY()
				+ addedShape.getAdditionalY() + collsionRect[1], collsionRect[2], collsionRect[3], x, y, width, height);

		// Only the first overlap after a reset is reported; later overlaps return null even while
		// the boxes still touch.
		if (isRectCollision && !collisionOccured) {
			collisionOccured = true;
			return addedShape;
		}
		return null;
	}

}
