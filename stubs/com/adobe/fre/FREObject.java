// Stand-in for the AIR runtime (the host program, not rebuilt).
package com.adobe.fre;

import java.util.HashMap;
import java.util.Map;

/** An ActionScript value: a boolean, int, double or String, or an object with named properties. */
public class FREObject {
	private final Object value;
	private final Map<String, FREObject> properties = new HashMap<String, FREObject>();

	protected FREObject(Object value) { this.value = value; }

	public static FREObject newObject(int value) { return new FREObject(value); }
	public static FREObject newObject(double value) { return new FREObject(value); }
	public static FREObject newObject(boolean value) throws FREWrongThreadException { return new FREObject(value); }
	public static FREObject newObject(String value) { return new FREObject(value); }
	/** A new instance of an ActionScript class, such as "Object", whose properties are then set. */
	public static FREObject newObject(String className, FREObject[] constructorArgs) { return new FREObject(null); }

	public int getAsInt() { return ((Number) value).intValue(); }
	public double getAsDouble() { return ((Number) value).doubleValue(); }
	public boolean getAsBool() { return (Boolean) value; }
	public String getAsString() { return (String) value; }

	public FREObject getProperty(String name) { return properties.get(name); }
	public void setProperty(String name, FREObject value) { properties.put(name, value); }
}
