package com.garlevel.util;

/**
 * Sine table for whole degrees 0 to 90, scaled by 2^14, and the angle constants that the sin and
 * cos helpers use to fold any angle of 0 to 360 degrees onto it.
 */
public class MathUtility {

	/**
	 * A power of two above 360, so masking with it leaves an angle of 0 to 360 as it is.
	 */
	public static final int kMath_BinAnglePrecision = 512;
	/**
	 * Quadrant bounds in whole degrees; sin and cos compare the reduced angle against them to pick
	 * the table index and the sign.
	 */
	public static final int kMath_BinAngle90 = 90;
	public static final int kMath_BinAngle180 = 180;
	public static final int kMath_BinAngle270 = 270;
	public static final int kMath_BinAngle360 = 360;

	/**
	 * Indexed by whole degree, with 91 entries from 0 to 90; entry 30 is 8192, half of 16384, and
	 * entry 90 is 16384, a full unit.
	 */
	public static final short[] Table_Sin_Cos = {
		0, 286, 572, 857, 1143, 1428, 1713, 1997, 2280, 2563,
		2845, 3126, 3406, 3686, 3964, 4240, 4516, 4790, 5063, 5334,
		5604, 5872, 6138, 6402, 6664, 6924, 7182, 7438, 7692, 7943,
		8192, 8438, 8682, 8923, 9162, 9397, 9630, 9860, 10087, 10311,
		10531, 10749, 10963, 11174, 11381, 11585, 11786, 11982, 12176, 12365,
		12551, 12733, 12911, 13085, 13255, 13421, 13583, 13741, 13894, 14044,
		14189, 14330, 14466, 14598, 14726, 14849, 14968, 15082, 15191, 15296,
		15396, 15491, 15582, 15668, 15749, 15826, 15897, 15964, 16026, 16083,
		16135, 16182, 16225, 16262, 16294, 16322, 16344, 16362, 16374, 16382,
		16384
	};
}
