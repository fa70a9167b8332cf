package com.google.android.material.snackbar;

import android.view.View;

/**
 * Stand-in for the snackbar action's click listener: it runs the app's listener, then dismisses
 * the snackbar with the action event.
 */
public class SnackbarActionClickListener implements View.OnClickListener {
	private final Snackbar snackbar;
	private final View.OnClickListener listener;

	public SnackbarActionClickListener(Snackbar snackbar, View.OnClickListener listener) {
		this.snackbar = snackbar;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		listener.onClick(view);
		snackbar.managerCallback.dismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION);
	}
}
