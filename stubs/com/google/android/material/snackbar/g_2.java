package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for the material snackbar manager under the member names SnackbarUtils uses. It shows
 * one snackbar at a time and dismisses it when its time is up: a is the lock, b the handler of
 * the timeouts, c the record shown and d the one waiting.
 */
public class g_2 {
	/** What the manager shows and dismisses. */
	public interface b_2 {
		void show();

		void dismiss(int event);
	}

	/** A snackbar's callback and its duration, b. */
	public static class c_2 {
		public final b_2 a;
		public int b;

		public c_2(int duration, b_2 callback) {
			b = duration;
			a = callback;
		}
	}

	private static final int LENGTH_INDEFINITE = -2;
	private static final int LENGTH_SHORT = -1;
	private static final int EVENT_TIMEOUT = 2;
	private static g_2 instance;
	public final Object a = new Object();
	public final Handler b = new Handler(Looper.getMainLooper(), message -> {
		timeout((c_2) message.obj);
		return true;
	});
	public c_2 c;
	public c_2 d;

	public static synchronized g_2 b() {
		if (instance == null) {
			instance = new g_2();
		}
		return instance;
	}

	/** Whether the callback's snackbar is the one shown. */
	public boolean c(b_2 callback) {
		return c != null && c.a == callback;
	}

	/** Whether the callback's snackbar is the one waiting. */
	public boolean d(b_2 callback) {
		return d != null && d.a == callback;
	}

	/** Schedules the timeout of a shown snackbar; an indefinite one has none. */
	public void g(c_2 record) {
		if (record.b == LENGTH_INDEFINITE) {
			return;
		}
		int millis = record.b > 0 ? record.b : record.b == LENGTH_SHORT ? 1500 : 2750;
		b.removeCallbacksAndMessages(record);
		b.sendMessageDelayed(Message.obtain(b, 0, record), millis);
	}

	/** Dismisses the record's snackbar with the given event. */
	public boolean a(c_2 record, int event) {
		b.removeCallbacksAndMessages(record);
		record.a.dismiss(event);
		return true;
	}

	/** Shows the waiting snackbar, if any. */
	public void h() {
		if (d != null) {
			c = d;
			d = null;
			c.a.show();
		}
	}

	void shown(b_2 callback) {
		synchronized (a) {
			if (c(callback)) {
				g(c);
			}
		}
	}

	void dismissed(b_2 callback) {
		synchronized (a) {
			if (c(callback)) {
				c = null;
				h();
			}
		}
	}

	private void timeout(c_2 record) {
		synchronized (a) {
			if (c == record || d == record) {
				a(record, EVENT_TIMEOUT);
			}
		}
	}
}
