// Stand-in for the AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves: only the
// members this project calls.
package com.adobe.fre;

/**
 * The initializer class of a native extension: the runtime calls initialize, then createContext.
 */
public interface FREExtension {

	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
