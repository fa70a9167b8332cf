/*
 * Builds and shows a Snackbar from any View. It climbs the view tree to pick a parent and inflates
 * the content layout that matches the theme. It then sets the message, the duration, an optional
 * action and a dismiss callback, and queues the bar with the shared SnackbarManager. The queueing
 * steps write the manager's fields directly, so they must stay inside its lock to keep the current
 * and next records consistent.
 */
package com.karumi.dexter.listener;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarActionClickListener;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.karumi.dexter.R;

import java.util.ArrayList;

/**
 * Utility class to show a snackbar with an optional action and callback.
 */
public class SnackbarUtils {

  public static void show(View view, String message, int duration, String actionLabel, View.OnClickListener actionButtonClickListener, BaseTransientBottomBar.BaseCallback<Snackbar> onDismissCallback) {
    ViewGroup viewGroup = null;
    View view2 = view;
    // Walk up the hierarchy looking for a suitable parent for the snackbar.
    while (true) {
      // A CoordinatorLayout ends the search at once, and so does a FrameLayout with the content
      // ID. Any other FrameLayout is kept as a fallback and is replaced by each FrameLayout found
      // higher up. Example: a button in FrameLayout A inside a LinearLayout inside the content
      // frame picks the content frame.
      if ((view2 instanceof CoordinatorLayout)) {
        viewGroup = (ViewGroup) view2;
        break;
      }
      if ((view2 instanceof FrameLayout)) {
        if (view2.getId() == android.R.id.content) {
          viewGroup = (ViewGroup) view2;
          break;
        } else {
          viewGroup = (ViewGroup) view2;
        }
      }
      if (view2 != null) {
        ViewParent viewParent = view2.getParent();
        // A parent that is not a View ends the walk, as happens at the top of the hierarchy.
        if (!(viewParent instanceof View)) {
          viewParent = null;
        }
        view2 = (View) viewParent;
      } else {
        view2 = null;
      }
      if (view2 == null) {
        break;
      }
    }
    // With no CoordinatorLayout or FrameLayout anywhere up the tree, the bar has nothing to attach
    // to.
    if (viewGroup == null) {
      throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
    }
    LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
    TypedArray obtainStyledAttributes = viewGroup.getContext().obtainStyledAttributes(Snackbar.SNACKBAR_BUTTON_STYLE_ATTRS);
    // An ID other than -1 means the theme defines the Snackbar button style, which selects the
    // Material layout; otherwise the design layout is inflated. recycle releases the TypedArray
    // once it has been read.
    int cid = obtainStyledAttributes.getResourceId(0, -1);
    obtainStyledAttributes.recycle();
    SnackbarContentLayout content = (SnackbarContentLayout) layoutInflater.inflate(cid != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, viewGroup, false);
    Snackbar snackbar = new Snackbar(viewGroup, content, content);
    ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(message);
    snackbar.duration = duration;
    // The action changes only when both the label and the listener are given. An empty label then
    // hides the action and clears its listener.
    if (actionLabel != null && actionButtonClickListener != null) {
      final TextView actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
      if (TextUtils.isEmpty(actionLabel)) {
        actionView.setVisibility(View.GONE);
        actionView.setOnClickListener(null);
        snackbar.hasAction = false;
      } else {
        snackbar.hasAction = true;
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(actionLabel);
        actionView.setOnClickListener(new SnackbarActionClickListener(snackbar, actionButtonClickListener));
      }
    }
    if (onDismissCallback != null) {
      // The list is created on first use, so an existing list keeps its earlier callbacks.
      if (snackbar.callbacks == null) {
        snackbar.callbacks = new ArrayList<>();
      }
      snackbar.callbacks.add(onDismissCallback);
    }
    // Hand the snackbar to the manager to be shown.
    SnackbarManager currentSnackbarManager = SnackbarManager.getInstance();
    int snackbarDuration = snackbar.getDuration();
    SnackbarManager.Callback managerCallback = snackbar.managerCallback;
    synchronized (currentSnackbarManager.lock) {
      // If this bar is already showing, only its duration changes, and its timeout restarts after
      // the pending timeout message is removed.
      if (currentSnackbarManager.isCurrentSnackbarLocked(managerCallback)) {
        SnackbarManager.SnackbarRecord currentRecord = currentSnackbarManager.currentSnackbar;
        currentRecord.duration = snackbarDuration;
        currentSnackbarManager.handler.removeCallbacksAndMessages(currentRecord);
        currentSnackbarManager.scheduleTimeoutLocked(currentSnackbarManager.currentSnackbar);
      } else {
        if (currentSnackbarManager.isNextSnackbarLocked(managerCallback)) {
          currentSnackbarManager.nextSnackbar.duration = snackbarDuration;
        } else {
          // A bar that is not yet queued replaces whatever record was waiting as next.
          currentSnackbarManager.nextSnackbar = new SnackbarManager.SnackbarRecord(snackbarDuration, managerCallback);
        }
        SnackbarManager.SnackbarRecord currentRecord = currentSnackbarManager.currentSnackbar;
        // The next bar is shown right away when nothing is current or the current bar cannot be
        // cancelled. Otherwise the current bar is dismissed as consecutive, and the next bar
        // waits.
        if (currentRecord == null || !currentSnackbarManager.cancelSnackbarLocked(currentRecord,
            BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE)) {
          currentSnackbarManager.currentSnackbar = null;
          currentSnackbarManager.showNextSnackbarLocked();
        }
      }
    }
  }
}
