/*
 * Defines objects that turn themselves into bytes, read themselves back from a stream, and report
 * a class code.
 */
package com.garlevel.util;

import java.io.ByteArrayInputStream;

public interface Serilizable {
	
	public byte[] serialize() throws Exception;
	public ByteArrayInputStream deserialize(ByteArrayInputStream inputStream) throws Exception;
	public int getClassCode();
	
}
