package com.teldevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The example host: does the AIR runtime's part under Robolectric, whose device stands for the phone.
 * Run: mvn -q test -Dtest=AirHost -Dcalls=example/calls.txt. Each line of the calls file is
 * "<initializer class> <function> [args...]", or "grant <permission>" for the user allowing it.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {

	/** A word of a calls line: a "double-quoted" string, an [a,b] array, or a bare word. */
	private static final Pattern WORD = Pattern.compile("\"[^\"]*\"|\\[[^\\]]*\\]|\\S+");

	/**
	 * One extension as the runtime loads it: its context, its functions and the status events it sent.
	 */
	public static class Loaded {
		public final FREContext context;
		public final Map<String, FREFunction> functions;
		public final List<String> events = new ArrayList<String>();

		public Loaded(FREExtension extension, Activity activity) {
			extension.initialize();
			context = extension.createContext("");
			context.setActivity(activity);
			context.setStatusEventListener((code, level) -> events.add((code + " " + level).trim()));
			functions = context.getFunctions();
		}

		/** Calls a function by its key; Java values are wrapped as the runtime wraps them. */
		public FREObject call(String function, Object... args) {
			FREObject[] objects = new FREObject[args.length];
			for(int i = 0; i < args.length; i++) objects[i] = wrap(args[i]);
			return functions.get(function).call(context, objects);
		}
	}

	static FREObject wrap(Object value) {
		return (value == null || value instanceof FREObject) ? (FREObject)value : new FREObject(value);
	}

	/** null, true/false, whole numbers as int, others as double, [a,b] as an array, else a string. */
	static Object value(String word) {
		if(word.equals("null")) return null;
		if(word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
		if(word.startsWith("\"")) return word.substring(1, word.length() - 1);
		if(word.matches("-?\\d+")) return Integer.valueOf(word);
		if(word.matches("-?\\d*\\.\\d+")) return Double.valueOf(word);
		if(!word.startsWith("[")) return word;
		String inside = word.substring(1, word.length() - 1);
		List<FREObject> items = new ArrayList<FREObject>();
		for(String item : inside.isEmpty() ? new String[0] : inside.split(",")) items.add(wrap(value(item.trim())));
		return new FREArray(items.toArray(new FREObject[0]));
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, Loaded> extensions = new LinkedHashMap<String, Loaded>();
		for(String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			List<String> words = new ArrayList<String>();
			Matcher m = WORD.matcher(line);
			while(m.find()) words.add(m.group());
			if(words.isEmpty() || line.startsWith("#")) continue;
			System.out.println("> " + line.trim());
			if(words.get(0).equals("grant")) {
				shadowOf(activity.getApplication()).grantPermissions(words.get(1));
				continue;
			}
			Loaded ext = extensions.get(words.get(0));
			if(ext == null) {
				ext = new Loaded((FREExtension)Class.forName(words.get(0)).getDeclaredConstructor().newInstance(), activity);
				extensions.put(words.get(0), ext);
			}
			Object[] args = words.subList(2, words.size()).stream().map(AirHost::value).toArray();
			try {
				System.out.println("  returned " + ext.call(words.get(1), args));
			}
			catch(Exception e) {
				System.out.println("  threw " + e);
			}
			actAsSystem(activity);
			for(Loaded loaded : extensions.values()) {
				for(String event : loaded.events) System.out.println("  event " + event);
				loaded.events.clear();
			}
		}
	}

	/** The Android system and the user: a showing dialog, started activities, the permissions asked. */
	public static void actAsSystem(Activity activity) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if(dialog != null && dialog.isShowing()) {
			Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			System.out.println("  dialog \"" + shadowOf(dialog).getMessage() + "\" [" + button.getText() + "] pressed");
			button.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent intent;
		while((intent = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("  started " + intent.toUri(0));
			if(intent.getComponent() == null || !intent.getComponent().getPackageName().equals(activity.getPackageName())) continue;
			Activity own = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			ShadowActivity.PermissionsRequest request = shadowOf(own).getLastRequestedPermission();
			if(request == null) continue;
			int[] results = new int[request.requestedPermissions.length];
			for(int i = 0; i < results.length; i++) results[i] = own.checkSelfPermission(request.requestedPermissions[i]);
			own.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
