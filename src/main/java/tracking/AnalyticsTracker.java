/*
 * Wraps FirebaseAnalytics so events are logged by name alone.
 */
package tracking;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's one analytics tracker, created by the first screen that needs it.
 */
public class AnalyticsTracker {
	/**
	 * Null until a screen assigns it, so callers must create the tracker before using it.
	 */
	public static AnalyticsTracker instance;
	public final FirebaseAnalytics firebaseAnalytics;

	public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
		this.firebaseAnalytics = firebaseAnalytics;
	}

	public void track(String event) {
		// An empty Bundle, so every event is logged without parameters.
		firebaseAnalytics.logEvent(event, new Bundle());
	}
}
