package com.garlevel.knighttestgame.helper;

import com.garlevel.util.MathUtility;

import java.util.Random;

public class Utility {
	private static Random random = new Random();

	/**
	 * The result ranges from min to max - 1 inclusive; max - min must be above 0, or the modulo
	 * throws or goes negative.
	 */
	public static int getRandom(int min, int max) {
		// Math.abs(Integer.MIN_VALUE) is still negative, so in that rare case the result can drop
		// below min.
		return min + Math.abs(random.nextInt()) % (max - min);
	}
	
	public static int getRandomFoodItems(){
		// Gives 1, 2 or 3.
		return 1 + Math.abs(random.nextInt()) % 3;
	}
	
	
	public static void threadWaitTime(int wWaitTime) {
		try {
			Thread.sleep(wWaitTime);
		} catch (Exception exception) {
		}
	}	

	/*
	 * sqrt - return the square root (integer part) of a given positive integer
	 */
	public static int sqrt(int nRoot) {
		// Bit-by-bit integer root starting at bit 28; example: sqrt(10) gives 3.
		int nBit = 0x10000000;
		int nSqrt = 0;
		int nTemp;

		// bit cntrs to max bit in number
		while (nBit != 0) {
			nTemp = nSqrt + nBit;
			nSqrt >>= 1;
			if (nTemp <= nRoot) // if root is still less than remainder subtract
								// off
			{
				nRoot -= nTemp;
				nSqrt += nBit;
			}
			nBit >>= 2;
		}
		return nSqrt;
	}

	/*
	 * approx_distance - distance estimate from dx and dy using shifts only
	 */
	public static int approx_distance(int dx, int dy) {
		int min, max;

		if (dx < 0)
			dx = -dx;
		if (dy < 0)
			dy = -dy;

		if (dx < dy) {
			min = dx;
			max = dy;
		} else {
			min = dy;
			max = dx;
		}

		// Adds 242*max and 102*min, then divides by 256, i.e. about 0.945*max + 0.398*min;
		// example: (3,4) gives 4.
		return ((max << 8) + (max << 3) - (max << 4) - (max << 1) + (min << 7)
				- (min << 5) + (min << 3) - (min << 1)) >> 8;
	}

	public static boolean checkCollision(int objectX, int objectY,
			int objectWidth, int objectHeight, int pointX, int pointY) {
		// Edges count as inside, so the box covers width+1 by height+1 points.
		if ((pointX >= objectX && pointX <= (objectX + objectWidth))
				&& (pointY >= objectY && pointY <= (objectY + objectHeight))) {
			return true;
		}

		return false;
	}



	public static int sin(int p_angle) {
		// Wrap the angle into the lookup table range
		if (p_angle > 360)
			p_angle -= 360 * (p_angle / 360);
		// Masking assumes kMath_BinAnglePrecision is a power of two.
		p_angle &= (MathUtility.kMath_BinAnglePrecision - 1);

		// Return value
		if (p_angle < MathUtility.kMath_BinAngle90) {
			return MathUtility.Table_Sin_Cos[(p_angle)];
		} else if (p_angle < MathUtility.kMath_BinAngle180) {
			return MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle180 - p_angle];
		} else if (p_angle < MathUtility.kMath_BinAngle270) {
			return -MathUtility.Table_Sin_Cos[p_angle - MathUtility.kMath_BinAngle180];
		} else {
			return -MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle360 - p_angle];
		}
	}

	public static int cos(int p_angle) {
		// Wrap the angle into the lookup table range
		if (p_angle > 360)
			p_angle -= 360 * (p_angle / 360);
		p_angle &= (MathUtility.kMath_BinAnglePrecision - 1);

		// Return value
		if (p_angle < MathUtility.kMath_BinAngle90) {
			return MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle90 - p_angle];
		} else if (p_angle < MathUtility.kMath_BinAngle180) {
			return -MathUtility.Table_Sin_Cos[p_angle - MathUtility.kMath_BinAngle90];
		} else if (p_angle < MathUtility.kMath_BinAngle270) {
			return -MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle270 - p_angle];
		} else {
			return MathUtility.Table_Sin_Cos[p_angle - MathUtility.kMath_BinAngle270];
		}
	}

	// returns 1 if any of nine points on the second rect lies inside the first, else 2
	public static int collisionRectTORect(int r1x, int r1y, int r1w, int r1h,

	int r2x, int r2y, int r2w, int r2h) {// check top left
		// Only the corners, edge midpoints and centre of the second rect are tested, so a second
		// rect larger than the first that covers it with none of those points inside is reported
		// as 2.
		if (checkCollision(r1x, r1y, r1w, r1h, r2x, r2y) || // check mid left
				checkCollision(r1x, r1y, r1w, r1h, r2x, r2y + (r2h >> 1)) || // check
																				// bottom
																				// left
				checkCollision(r1x, r1y, r1w, r1h, r2x, r2y + r2h) ||
				checkCollision(r1x, r1y, r1w, r1h, r2x + (r2w >> 1), r2y) || // check
																				// mid
				checkCollision(r1x, r1y, r1w, r1h, r2x + (r2w >> 1), r2y
						+ (r2h >> 1)) ||
				checkCollision(r1x, r1y, r1w, r1h, r2x + (r2w >> 1), r2y + r2h)
				|| checkCollision(r1x, r1y, r1w, r1h, r2x + r2w, r2y) ||
				checkCollision(r1x, r1y, r1w, r1h, r2x + r2w, r2y + (r2h >> 1))
				|| checkCollision(r1x, r1y, r1w, r1h, r2x + r2w, r2y + r2h)) {
			return 1;

		}

		return 2;
	}
}
