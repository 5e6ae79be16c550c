package com.garlevel.util;

/**
 * Writes the game's log lines to the console.
 */
public class LogReader {

	/**
	 * Prints each message on its own line; a null message prints as "null".
	 */
	public static void loging(String message) {
		System.out.println(message);
	}
}
