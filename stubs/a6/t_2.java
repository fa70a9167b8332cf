package a6;

import android.os.Bundle;

/**
 * Stand-in for the notification part of a push message, kept under the "gcm.n." keys of its
 * Bundle.
 */
public class t_2 {
	private static final String PREFIX = "gcm.n.";
	private final Bundle bundle;

	public t_2(Bundle bundle) {
		this.bundle = bundle;
	}

	/** Whether the bundle carries a notification. */
	public static boolean l(Bundle bundle) {
		for (String key : bundle.keySet()) {
			if (key.startsWith(PREFIX)) {
				return true;
			}
		}
		return false;
	}

	public String get(String name) {
		return bundle.getString(PREFIX + name);
	}
}
