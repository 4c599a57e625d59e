// Stand-in for the AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves: only the
// members this project calls, plus a constructor for the runtime's own part.
package com.adobe.fre;

/**
 * An array passed from the runtime.
 */
public class FREArray extends FREObject {

	private final FREObject[] items;

	/** The runtime's part: an array of the given items. */
	public FREArray(FREObject... items) {
		super(null);
		this.items = items;
	}

	public long getLength() {
		return items.length;
	}

	public FREObject getObjectAt(long index) {
		return items[(int)index];
	}
}
