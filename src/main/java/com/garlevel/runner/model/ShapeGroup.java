/*
 * Combines placed shapes into one composite shape. Its children are read from the stream, painted
 * in the order RunnerManager sorts them, and updated, reset and hit-tested one by one. The group's
 * size is derived from the children's positions and sizes by calculateWidth and calculateHeight,
 * which set the values that getWidth and getHeight return.
 */
package com.garlevel.runner.model;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.Util;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ShapeGroup extends Shape {

	private Vector shapeGroup = new Vector();

	public void addShape(AddedShape shape) {

		// a group never contains itself
		if (!equals(shape.getShape())) {
			shape.setParent(this);
			shapeGroup.addElement(shape);
		}
	}

	/**
	 * Copies the id and size and deep-copies each child through addShape, so the parent of every
	 * copy becomes the new group.
	 */
	public ShapeGroup clone_2() {
		ShapeGroup gp = new ShapeGroup();
		gp.setId(id);
		gp.width = width;
		gp.height = height;
		for (int i = 0; i < shapeGroup.size(); i++) {
			gp.addShape(((AddedShape) shapeGroup.elementAt(i)).clone_2());
		}

		return gp;
	}

	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		// A 2-byte child count follows the base fields; the children's parent is not set here but
		// by paint on each frame.
		int size = Util.read(bis, 2);
		for (int i = 0; i < size; i++) {
			AddedShape addedShape = new AddedShape();
			addedShape.deserilize(bis);
			shapeGroup.addElement(addedShape);
		}

	}

	int width;
	int height;
	private Vector sortedVector = new Vector();

	public void paint(Graphics g, int x, int y) {

		sortedVector.removeAllElements();
		// The sorted order decides the draw order. Each child gets this group as parent and x, y
		// as its additional offsets, then its paint is called with 0.
		sortedVector = RunnerManager.getManager().getSortedObjects(shapeGroup);
		if (shapeGroup.size() == 0) {

			return;
		}

		for (int i = 0; i < sortedVector.size(); i++) {
			AddedShape object = (AddedShape) sortedVector.elementAt(i);
			object.setParent(this);
			object.setAdditionalX(x);
			object.setAdditionalY(y);
			if (object.getShape().isIsVisible() && object.isIsVisible()) {
				object.paint(g, 0);
			}

		}

	}

	public void calculateHeight(AddedShape parent) {
		int height = 0;
		if (shapeGroup.size() == 0) {
			this.height = 10;
			return;
		}

		// Height is the largest child y plus child height, e.g. children at y 0 with height 30 and
		// at y 20 with height 15 give 35; an empty group gets 10.
		height = Integer.MIN_VALUE;
		for (int i = 0; i < shapeGroup.size(); i++) {
			AddedShape object = (AddedShape) shapeGroup.elementAt(i);
			if (height < object.getY() + object.getShape().getHeight()) {
				height = object.getY() + object.getShape().getHeight();
			}
		}
		this.height = height;

	}


	public void update(AddedShape parent) {
		for (int i = 0; i < shapeGroup.size(); i++) {
			AddedShape object = (AddedShape) shapeGroup.elementAt(i);
			// A child counts as visible only when both its shape and its placement are visible.
			if (object.getShape().isIsVisible() && object.isIsVisible()) {
				object.update();
			}
		}
	}

	public boolean isContaineBGShape() {
		for (int i = 0; i < shapeGroup.size(); i++) {
			AddedShape object = (AddedShape) shapeGroup.elementAt(i);
			if (RunnerManager.getManager().isShapeFromBg(object.getShape())) {
				return true;
			}
		}
		return false;
	}

	public void calculateWidth(AddedShape parent) {
		int width = 0;
		// Same rule across x and width; an empty group defaults to 20.
		if (shapeGroup.size() == 0) {
			this.width = 20;
			return;
		}

		width = Integer.MIN_VALUE;
		for (int i = 0; i < shapeGroup.size(); i++) {
			AddedShape object = (AddedShape) shapeGroup.elementAt(i);
			if (width < object.getX() + object.getShape().getWidth()) {
				width = object.getX() + object.getShape().getWidth();
			}
		}
		this.width = width;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public Vector getShapeGroup() {
		return shapeGroup;
	}

	public void reset(AddedShape parent) {
		for (int i = 0; i < shapeGroup.size(); i++) {
			AddedShape object = (AddedShape) shapeGroup.elementAt(i);
			// Clears each child's collision flag and shows it again; CustomShape children also
			// reset their own state.
			object.setCollisionOccured(false);
			object.setIsVisible(true);
			if (object.getShape() instanceof CustomShape) {

				((CustomShape) object.getShape()).reset();
			}

		}
	}

	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape parent) {
		for (int i = 0; i < shapeGroup.size(); i++) {
			AddedShape object = (AddedShape) shapeGroup.elementAt(i);
			// Each child is passed as the parent argument, so the child's own placement defines
			// the box being tested; the first hit wins.
			AddedShape hitShape = object.shape.checkCollision(x, y, width, height, object);
			if (hitShape != null) {
				return hitShape;
			}
		}

		return null;

	}
	private boolean isPorted = false;
	@Override
	public void rescale(float persent) {
		// isPorted keeps the scaling from reaching the children more than once.
		if(isPorted){
			return;
		}
		isPorted = true;
		for (int i = 0; i < shapeGroup.size(); i++) {
			AddedShape object = (AddedShape) shapeGroup.elementAt(i);
			object.rescale(persent);
		}
	}

}
