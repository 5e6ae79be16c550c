/*
 * Places one Shape at a position in the level, with its own id, user data, visibility and
 * collision flags. deserilize reads the position, a shape id, its own id, the user data and,
 * optionally, joint data from a stream; it gets the Shape itself from RunnerManager. rescale then
 * scales the position and the shape. paint and update hand off to the Shape, passing the position
 * plus an extra offset.
 */
package com.garlevel.runner.model;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public class AddedShape implements CustomSerilizable {

	int x, y;

	Shape shape;

	private String userData;

	private int id;

	/**
	 * Extra offset added to x and y when painting and when the shapes test collisions. It is kept
	 * apart from x and y, so reset leaves it unchanged.
	 */
	private int additionalX, additionalY;

	ShapeGroup parent;

	private boolean collisionOccured = false;

	private boolean isVisible = true;

	/**
	 * The joint value and its presence flag are filled only when RunnerManager.isJointInfoPresent
	 * is set during deserilize; otherwise they stay 0 and false.
	 */
	private int jointInfo;

	private boolean isJointInfoThere;
	
	/**
	 * Position that reset restores; deserilize sets it, and rescale sets it again to the scaled
	 * values.
	 */
	private int resetX, resetY;
	
	/**
	 * Position as it was just before the last rescale.
	 */
	private int originaalX, orignalY;
	
	public void reset() {
		x = resetX;
		y = resetY;
	}

	/**
	 * Shallow copy: the clone shares the same Shape and parent objects. The reset position, joint
	 * data and original position are not copied, so in the copy they stay 0 or false.
	 */
	public AddedShape clone_2() {
		AddedShape addedshape = new AddedShape();
		addedshape.x = this.x;
		addedshape.y = this.y;
		addedshape.shape = this.shape;
		addedshape.userData = this.userData;
		addedshape.id = this.id;

		addedshape.additionalX = this.additionalX;
		addedshape.additionalY = this.additionalY;

		addedshape.parent = this.parent;
		addedshape.collisionOccured = this.collisionOccured;
		addedshape.isVisible = this.isVisible;

		return addedshape;

	}

	public boolean isIsVisible() {
		return isVisible;
	}

	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public boolean isCollisionOccured() {
		return collisionOccured;
	}

	public void setCollisionOccured(boolean collisionOccured) {
		this.collisionOccured = collisionOccured;
	}

	public void setParent(ShapeGroup parent) {
		this.parent = parent;
	}

	public ShapeGroup getParent() {
		return parent;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * camY is subtracted only from y, so the scroll here is vertical. For example, y 500,
	 * additionalY 10 and camY 300 paint at screen y 210.
	 */
	public void paint(Graphics g, int camY) {

		shape.paintUi(g, x + additionalX, y + additionalY - camY);

	}

	public void setUserData(String userData) {
		this.userData = userData;
	}

	public String getUserData() {
		return userData;
	}

	public void setAdditionalX(int additionalX) {
		this.additionalX = additionalX;
	}

	public void setAdditionalY(int additionalY) {
		this.additionalY = additionalY;
	}

	public Shape getShape() {
		return shape;
	}

	public void setShape(Shape shape) {
		this.shape = shape;
	}

	@Override
	public void deserilize(InputStream bis) throws Exception {

		// The coordinates are signed 4-byte values, and each becomes both the current and the
		// reset position.
		resetX = x = Util.bytesToIntWithSign(bis, 4);
		resetY = y = Util.bytesToIntWithSign(bis, 4);

		// The stream holds only a 2-byte shape id; the Shape object comes from
		// RunnerManager.findShape.
		int shapeId = Util.read(bis, 2);
		shape = RunnerManager.getManager().findShape(shapeId);

		id = Util.read(bis, 2);

		userData = Util.readString(bis);
		// The joint fields are a 1-byte flag, where only 1 means present, followed by a 2-byte
		// value. They are read only when the global flag says the stream holds them; reading with
		// the wrong flag would shift every later field.
		if (RunnerManager.isJointInfoPresent) {
			int checkJoint = Util.read(bis, 1);
			if (checkJoint == 1) {
				isJointInfoThere = true;
			} else {
				isJointInfoThere = false;
			}
			jointInfo = Util.read(bis, 2);
		}

	}

	public int getAdditionalX() {
		return additionalX;
	}

	public int getAdditionalY() {
		return additionalY;
	}

	public int getId() {
		return id;
	}

	public void update() {

		// Skips the update when no shape was found.
		if (getShape() != null) {
			getShape().update(this);
		}
	}

	/**
	 * Saves the current position as the original, then scales it and stores the result as both the
	 * current and the reset position. The shape is rescaled as well; CircleShape, for one, ignores
	 * repeat calls through isRescaled.
	 */
	public void rescale(float persent) {
		originaalX = x;
		orignalY = y;
		resetX = x = RunnerManager.getScaleValue(x, persent);
		resetY = y = RunnerManager.getScaleValue(y, persent);
		getShape().rescale(persent);
	}

	public int getJointInfo() {
		return jointInfo;
	}

	public boolean isJointInfoThere() {
		return isJointInfoThere;
	}

	public int getOriginaalX() {
		return originaalX;
	}

	public void setOriginaalX(int originaalX) {
		this.originaalX = originaalX;
	}

	public int getOrignalY() {
		return orignalY;
	}

	public void setOrignalY(int orignalY) {
		this.orignalY = orignalY;
	}

}
