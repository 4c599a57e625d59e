// Stand-in for the AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves: only the
// members this project calls, plus the two the runtime's own part uses (setActivity, setStatusEventListener).
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * One context of an extension. The runtime hands it the app's Activity before it reads getFunctions,
 * and receives each status event it dispatches.
 */
public abstract class FREContext {

	private Activity activity;

	private BiConsumer<String, String> statusEventListener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Sends an event with the given code and level to the runtime, which hands it to the app.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		if(statusEventListener != null) statusEventListener.accept(code, level);
	}

	/** The runtime's part: gives the context the app's Activity. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** The runtime's part: receives each status event as (code, level). */
	public void setStatusEventListener(BiConsumer<String, String> listener) {
		statusEventListener = listener;
	}
}
