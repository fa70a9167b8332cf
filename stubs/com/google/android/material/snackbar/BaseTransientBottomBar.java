package com.google.android.material.snackbar;

/**
 * Stand-in for the material snackbar's base class: only its callback, which hears when a bar is
 * shown and when it is dismissed, and why.
 */
public abstract class BaseTransientBottomBar {
	/**
	 * Material's callback also defines DISMISS_EVENT_SWIPE (0) and DISMISS_EVENT_MANUAL (3).
	 */
	public abstract static class BaseCallback<B> {
		public static final int DISMISS_EVENT_ACTION = 1;
		public static final int DISMISS_EVENT_TIMEOUT = 2;
		public static final int DISMISS_EVENT_CONSECUTIVE = 4;

		public void onShown(B bar) {
		}

		public void onDismissed(B bar, int event) {
		}
	}
}
