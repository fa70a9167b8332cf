package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for the material snackbar under the member names SnackbarUtils uses: n the style
 * attributes that choose its layout, c its view, e its duration (h() reads it), m whether it has
 * an action, f its callbacks and h what the manager shows and dismisses.
 */
public class Snackbar {
	public static final int[] n = {android.R.attr.colorAccent};
	public final FrameLayout c;
	public int e;
	public boolean m;
	public List<BaseTransientBottomBar.g_2<Snackbar>> f;
	public final g_2.b_2 h;

	public Snackbar(ViewGroup parent, View content, SnackbarContentLayout contentLayout) {
		c = new FrameLayout(parent.getContext());
		c.addView(content);
		c.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
		h = new g_2.b_2() {
			@Override
			public void show() {
				parent.addView(c);
				g_2.b().shown(this);
				if (f != null) {
					for (BaseTransientBottomBar.g_2<Snackbar> callback : f) {
						callback.onShown(Snackbar.this);
					}
				}
			}

			@Override
			public void dismiss(int event) {
				parent.removeView(c);
				g_2.b().dismissed(this);
				if (f != null) {
					for (BaseTransientBottomBar.g_2<Snackbar> callback : f) {
						callback.onDismissed(Snackbar.this, event);
					}
				}
			}
		};
	}

	public int h() {
		return e;
	}
}
