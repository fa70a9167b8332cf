package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for a push message: bundle is what it carries, data its data map and notification its
 * notification part, both filled by whoever reads them first.
 */
public class RemoteMessage {
	public final Bundle bundle;
	/**
	 * Firebase fills these in getData and getNotification, which this stub lacks.
	 */
	public Map<String, String> data;
	public Notification notification;

	public RemoteMessage(Bundle bundle) {
		this.bundle = bundle;
	}

	/** The notification part of a message. */
	public static class Notification {
		public final String title;

		public Notification(NotificationParams params) {
			title = params.getString("title");
		}
	}
}
