package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service, which cannot be reached here: it keeps the screens and
 * events that the app logs in memory.
 */
public final class FirebaseAnalytics {
	private static FirebaseAnalytics instance;
	public final List<String> screens = new ArrayList<>();
	public final List<String> events = new ArrayList<>();

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
		screens.add(screenName);
	}

	/**
	 * Only the name is kept and params are ignored, unlike Firebase Analytics, which logs them.
	 */
	public void logEvent(String name, Bundle params) {
		events.add(name);
	}
}
