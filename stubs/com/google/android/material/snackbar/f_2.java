package com.google.android.material.snackbar;

import android.view.View;

/**
 * Stand-in for the snackbar action's click listener: it runs the app's listener, then dismisses
 * the snackbar with the action event (1).
 */
public class f_2 implements View.OnClickListener {
	private final Snackbar snackbar;
	private final View.OnClickListener listener;

	public f_2(Snackbar snackbar, View.OnClickListener listener) {
		this.snackbar = snackbar;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		listener.onClick(view);
		snackbar.h.dismiss(1);
	}
}
