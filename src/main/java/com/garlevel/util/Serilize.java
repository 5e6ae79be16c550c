package com.garlevel.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Writes and reads tagged values: Integer, Boolean, a Vector of values, or a Serilizable under its
 * class code. A subclass turns a class code back into an object while a stream is read.
 */
public abstract class Serilize {

	/**
	 * Tag byte written before every value; streams already saved or sent depend on these numbers
	 * staying the same.
	 */
	private static final int TYPE_INTEGER = 1;
	private static final int TYPE_BOOLEAN = 2;
	private static final int TYPE_VECTOR = 3;
	private static final int TYPE_SERILIZABLE = 4;

	/**
	 * Returns a new, empty object for the class code; its deserialize then reads its own fields.
	 */
	public abstract Serilizable getClassObject(int classcode, int id, int additionalData);

	public static void serialize(Object object, OutputStream os) throws Exception {
		DataOutputStream dos = new DataOutputStream(os);
		if (object instanceof Integer) {
			dos.writeByte(TYPE_INTEGER);
			dos.writeInt(((Integer) object).intValue());
		} else if (object instanceof Boolean) {
			dos.writeByte(TYPE_BOOLEAN);
			dos.writeBoolean(((Boolean) object).booleanValue());
		} else if (object instanceof Vector) {
			Vector vector = (Vector) object;
			dos.writeByte(TYPE_VECTOR);
			dos.writeInt(vector.size());
			for (int i = 0; i < vector.size(); i++) {
				serialize(vector.elementAt(i), dos);
			}
		} else if (object instanceof Serilizable) {
			// A plain Serilizable carries no id or additional data, so both are written as 0.
			dos.writeByte(TYPE_SERILIZABLE);
			dos.writeInt(((Serilizable) object).getClassCode());
			dos.writeInt(0);
			dos.writeInt(0);
			// No length is written before the object's own bytes, so its deserialize must read
			// exactly what its serialize wrote, or every later value is read out of step.
			dos.write(((Serilizable) object).serialize());
		} else {
			// A null object also lands here, since it matches no instanceof test.
			throw new Exception("Can not serialize " + object);
		}
		dos.flush();
	}

	/**
	 * Reads one value. A Serilizable is made by the factory and reads its fields from the same
	 * stream, so the stream must be a ByteArrayInputStream when one can occur.
	 */
	public static Object deserialize(InputStream is, Serilize factory) throws Exception {
		DataInputStream dis = new DataInputStream(is);
		int type = dis.readByte();
		switch (type) {
		case TYPE_INTEGER:
			return new Integer(dis.readInt());
		case TYPE_BOOLEAN:
			return new Boolean(dis.readBoolean());
		case TYPE_VECTOR:
			// A negative count makes the Vector constructor throw IllegalArgumentException.
			int size = dis.readInt();
			Vector vector = new Vector(size);
			for (int i = 0; i < size; i++) {
				// Elements are read from is itself; DataInputStream keeps no buffer of its own, so
				// dis and is stay at the same position.
				vector.addElement(deserialize(is, factory));
			}
			return vector;
		case TYPE_SERILIZABLE:
			int classcode = dis.readInt();
			int id = dis.readInt();
			int additionalData = dis.readInt();
			Serilizable object = factory.getClassObject(classcode, id, additionalData);
			if (object == null) {
				throw new Exception("Unknown class code " + classcode);
			}
			object.deserialize((java.io.ByteArrayInputStream) is);
			return object;
		}
		throw new Exception("Unknown type " + type);
	}
}
