/*
 * Moves a point along a straight line between two integer points in 12-bit fixed-point steps. init
 * sets the ends and clears progress. update advances by a given number of unit steps, and
 * getX/getY return the rounded position. isOver becomes true once the step count reaches the
 * longer axis length.
 */
package com.garlevel.gladiatorescape.helper;

public class LineWalker {

	private int initialX;
	private int initialY;

	private int finalX;
	private int finalY;

	private int currentX;
	private int currentY;

	private int xAdder;
	private int yAdder;

	private static final int FP = 12;

	private int steps;
	/**
	 * Length of the longer axis; one unit step moves one pixel along it.
	 */
	private int totalPoints;

	public void init(int intialX, int intialY, int finalX, int finalY) {

		this.initialX = intialX;
		this.initialY = intialY;
		this.finalX = finalX;
		this.finalY = finalY;

		init();
	}

	private void init() {

		steps = 0;
		currentX = 0;
		currentY = 0;

		int xDiff = Math.abs(initialX - finalX);
		int yDiff = Math.abs(initialY - finalY);

		totalPoints = Math.max(xDiff, yDiff);

		// When both ends are the same, steps is set to 1 so isOver is true at once, and the
		// division below is skipped.
		if (totalPoints == 0) {
			steps = totalPoints + 1;
			return;
		}

		// Example from (0,0) to (10,4): totalPoints is 10, xAdder is 4096 and yAdder is 1638.
		// After 10 steps, y is (16380+2048)>>12 = 4.
		xAdder = (xDiff << FP) / totalPoints;
		yAdder = (yDiff << FP) / totalPoints;

		if (finalX < initialX) {
			xAdder = -xAdder;
		}

		if (finalY < initialY) {
			yAdder = -yAdder;
		}

	}

	// Positions round to the nearest pixel, so truncated adders still reach the end point.
	public int getX() {

		return initialX + ((currentX + (1 << (FP - 1))) >> FP);

	}

	public int getY() {
		return initialY + ((currentY + (1 << (FP - 1))) >> FP);
	}

	public void update(int speed) {

		currentX += (xAdder * speed);
		currentY += (yAdder * speed);

		steps += speed;

	}

	public boolean isOver() {
		return (steps >= totalPoints);
	}
}
