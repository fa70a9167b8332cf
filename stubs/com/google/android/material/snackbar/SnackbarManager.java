package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for the material snackbar manager with the members SnackbarUtils uses. It shows one
 * snackbar at a time and dismisses it when its time is up.
 */
public class SnackbarManager {
	/** What the manager shows and dismisses. */
	public interface Callback {
		void show();

		void dismiss(int event);
	}

	/** A snackbar's callback and its duration. */
	public static class SnackbarRecord {
		/**
		 * Held directly, where Material's record keeps the callback through a WeakReference and
		 * skips showing one that has been cleared.
		 */
		public final Callback callback;
		public int duration;

		public SnackbarRecord(int duration, Callback callback) {
			this.duration = duration;
			this.callback = callback;
		}
	}

	private static final int LENGTH_INDEFINITE = -2;
	private static final int LENGTH_SHORT = -1;
	private static SnackbarManager instance;
	public final Object lock = new Object();
	public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
		timeout((SnackbarRecord) message.obj);
		return true;
	});
	public SnackbarRecord currentSnackbar;
	public SnackbarRecord nextSnackbar;

	public static synchronized SnackbarManager getInstance() {
		if (instance == null) {
			instance = new SnackbarManager();
		}
		return instance;
	}

	public boolean isCurrentSnackbarLocked(Callback callback) {
		return currentSnackbar != null && currentSnackbar.callback == callback;
	}

	public boolean isNextSnackbarLocked(Callback callback) {
		return nextSnackbar != null && nextSnackbar.callback == callback;
	}

	/** Schedules the timeout of a shown snackbar; an indefinite one has none. */
	public void scheduleTimeoutLocked(SnackbarRecord record) {
		if (record.duration == LENGTH_INDEFINITE) {
			return;
		}
		int millis = record.duration > 0 ? record.duration : record.duration == LENGTH_SHORT ? 1500 : 2750;
		handler.removeCallbacksAndMessages(record);
		handler.sendMessageDelayed(Message.obtain(handler, 0, record), millis);
	}

	public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
		handler.removeCallbacksAndMessages(record);
		record.callback.dismiss(event);
		// Always true here; Material returns false when the callback's weak reference has been
		// cleared.
		return true;
	}

	public void showNextSnackbarLocked() {
		if (nextSnackbar != null) {
			currentSnackbar = nextSnackbar;
			nextSnackbar = null;
			currentSnackbar.callback.show();
		}
	}

	void shown(Callback callback) {
		synchronized (lock) {
			if (isCurrentSnackbarLocked(callback)) {
				scheduleTimeoutLocked(currentSnackbar);
			}
		}
	}

	void dismissed(Callback callback) {
		synchronized (lock) {
			if (isCurrentSnackbarLocked(callback)) {
				currentSnackbar = null;
				showNextSnackbarLocked();
			}
		}
	}

	private void timeout(SnackbarRecord record) {
		synchronized (lock) {
			if (currentSnackbar == record || nextSnackbar == record) {
				cancelSnackbarLocked(record, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT);
			}
		}
	}
}
