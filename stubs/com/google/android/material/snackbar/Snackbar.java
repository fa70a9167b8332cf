package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for the material snackbar with the members SnackbarUtils uses: the style attributes
 * that choose its layout, its view, duration, action flag and callbacks, and what the manager
 * shows and dismisses.
 */
public class Snackbar {
	/**
	 * Material's own array holds snackbarButtonStyle; this one holds colorAccent.
	 */
	public static final int[] SNACKBAR_BUTTON_STYLE_ATTRS = {android.R.attr.colorAccent};
	public final FrameLayout view;
	public int duration;
	public boolean hasAction;
	public List<BaseTransientBottomBar.BaseCallback<Snackbar>> callbacks;
	public final SnackbarManager.Callback managerCallback;

	public Snackbar(ViewGroup parent, View content, SnackbarContentLayout contentLayout) {
		view = new FrameLayout(parent.getContext());
		view.addView(content);
		view.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
		managerCallback = new SnackbarManager.Callback() {
			@Override
			public void show() {
				// Added at once with no slide-in animation, so onShown runs within this call;
				// Material calls it only after the animation ends.
				parent.addView(view);
				SnackbarManager.getInstance().shown(this);
				if (callbacks != null) {
					for (BaseTransientBottomBar.BaseCallback<Snackbar> callback : callbacks) {
						callback.onShown(Snackbar.this);
					}
				}
			}

			@Override
			public void dismiss(int event) {
				parent.removeView(view);
				SnackbarManager.getInstance().dismissed(this);
				if (callbacks != null) {
					for (BaseTransientBottomBar.BaseCallback<Snackbar> callback : callbacks) {
						callback.onDismissed(Snackbar.this, event);
					}
				}
			}
		};
	}

	public int getDuration() {
		return duration;
	}
}
