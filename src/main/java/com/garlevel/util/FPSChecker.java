/*
 * Prints frames per second, computed from the milliseconds elapsed since the previous checkFPS
 * call.
 */
package com.garlevel.util;

public class FPSChecker {

	private static long timeStored;
	
	public static void checkFPS()
	{
		long diff = System.currentTimeMillis() - timeStored;
		// Double division, so two calls in the same millisecond print Infinity; the first call
		// measures from time zero.
		double fps = 1000D / diff;
		timeStored = System.currentTimeMillis();
		System.out.println("FPS:::::: "+fps);
		
	}
}
