// Stand-in for the AIR runtime (the host program, not rebuilt).
package com.adobe.fre;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** An ActionScript ByteArray: its bytes are read and written while acquired; "length" sizes it. */
public class FREByteArray extends FREObject {
	private byte[] bytes = new byte[0];
	private ByteBuffer buffer;

	protected FREByteArray() { super(null); }

	public static FREByteArray newByteArray() { return new FREByteArray(); }

	public void acquire() { buffer = ByteBuffer.wrap(bytes); }
	public void release() { buffer = null; }
	public long getLength() { return bytes.length; }
	public ByteBuffer getBytes() { return buffer; }

	@Override
	public void setProperty(String name, FREObject value) {
		if (name.equals("length"))
			bytes = Arrays.copyOf(bytes, value.getAsInt());
		else
			super.setProperty(name, value);
	}
}
