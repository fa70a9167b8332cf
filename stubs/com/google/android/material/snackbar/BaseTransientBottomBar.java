package com.google.android.material.snackbar;

/**
 * Stand-in for the material snackbar's base class: only its callback, g_2, which hears when a
 * bar is shown and when it is dismissed.
 */
public abstract class BaseTransientBottomBar {
	public abstract static class g_2<B> {
		public void onShown(B bar) {
		}

		public void onDismissed(B bar, int event) {
		}
	}
}
