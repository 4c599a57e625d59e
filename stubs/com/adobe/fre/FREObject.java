// Stand-in for the AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves: only the
// members this project calls, plus a constructor and toString for the runtime's own part.
package com.adobe.fre;

/**
 * A value passed between the runtime and an extension. A getter of the wrong type throws, as the
 * runtime's type mismatch does.
 */
public class FREObject {

	private final Object value;

	/** The runtime's part: wraps a String, Boolean, Integer, Double or null. */
	public FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) {
		return new FREObject(value);
	}

	public String getAsString() {
		return (String)value;
	}

	public int getAsInt() {
		return (Integer)value;
	}

	public double getAsDouble() {
		return ((Number)value).doubleValue();
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
