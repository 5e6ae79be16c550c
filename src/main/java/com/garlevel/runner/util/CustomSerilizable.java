/*
 * Contract for objects that fill their own fields by reading from an InputStream.
 */
package com.garlevel.runner.util;

import java.io.InputStream;

public interface CustomSerilizable {

	void deserilize(InputStream iStream) throws Exception;
}
