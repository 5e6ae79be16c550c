/*
 * A mutable integer point with one extra int of user data. copy overwrites all three values from
 * another point, and toString prints only the coordinates.
 */
package com.garlevel.runner.model;

public class Point {

	private int _x;
	private int _y;
	private int userData;

	public Point() {
	}

	public Point(int x, int y) {
		this._x = x;
		this._y = y;
	}

	public int getUserData() {
		return userData;
	}

	public void setUserData(int userData) {
		this.userData = userData;
	}

	public int getX() {
		return _x;
	}

	public int getY() {
		return _y;
	}

	public void setX(int x) {
		this._x = x;
	}

	public void setY(int y) {
		this._y = y;
	}

	/**
	 * copy reads every field through the other point's getters, so a null argument throws
	 * NullPointerException.
	 */
	public void copy(Point point) {
		this.setX(point.getX());
		this.setY(point.getY());
		this.setUserData(point.getUserData());
	}

	

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Point    {");
		sb.append("  _x=  ");
		sb.append(_x);
		sb.append(",   _y=  ");
		sb.append(_y);

		sb.append("}");
		sb.append(".....................");
		return sb.toString();
	}
}
