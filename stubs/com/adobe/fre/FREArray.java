// Stand-in for the AIR runtime (the host program, not rebuilt).
package com.adobe.fre;

/**
 * Holds a fixed number of elements, each null until set.
 */
public class FREArray extends FREObject {
	private final FREObject[] elements;

	protected FREArray(int length) {
		super(null);
		elements = new FREObject[length];
	}

	public static FREArray newArray(int length) { return new FREArray(length); }

	public long getLength() { return elements.length; }
	public FREObject getObjectAt(long index) { return elements[(int) index]; }
	public void setObjectAt(long index, FREObject value) { elements[(int) index] = value; }
}
