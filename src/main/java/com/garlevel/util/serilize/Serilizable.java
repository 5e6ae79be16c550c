/*
 * Contract for objects that turn into bytes, read back from a stream and give a class code.
 */
package com.garlevel.util.serilize;

import java.io.ByteArrayInputStream;

public interface Serilizable {

	public byte[] serialize() throws Exception;

	public ByteArrayInputStream deserialize(ByteArrayInputStream instream)
			throws Exception;

	public int getClassCode();
}
