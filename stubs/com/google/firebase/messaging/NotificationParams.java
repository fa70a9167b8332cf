package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for the notification part of a push message, kept under the "gcm.n." keys of its
 * Bundle.
 */
public class NotificationParams {
	private static final String PREFIX = "gcm.n.";
	private final Bundle bundle;

	public NotificationParams(Bundle bundle) {
		this.bundle = bundle;
	}

	/** Whether the bundle carries a notification. */
	public static boolean isNotification(Bundle bundle) {
		// Any "gcm.n." key counts here, whereas Firebase requires gcm.n.e to be "1".
		for (String key : bundle.keySet()) {
			if (key.startsWith(PREFIX)) {
				return true;
			}
		}
		return false;
	}

	public String getString(String name) {
		return bundle.getString(PREFIX + name);
	}
}
