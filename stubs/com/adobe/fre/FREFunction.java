// Stand-in for the AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves: only the
// members this project calls.
package com.adobe.fre;

/**
 * A function the runtime calls by its key in FREContext.getFunctions, with positional arguments.
 */
public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);
}
