/*
 * Robolectric tests of SnackbarUtils.show on a view inside AboutActivity, run against the stubbed
 * snackbar classes. The snackbar is expected to appear as a new child of the activity's content
 * frame. Pressing its action must run the app's listener and then dismiss the bar with event 1.
 * With an empty label the action is hidden and the bar times out with event 2, and a view with no
 * parent to attach to must be refused.
 */
package com.karumi.dexter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myapplication.AboutActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.texttospeech.voice.tts.audio.converter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {
	/**
	 * Collects the action's click and each dismissal in order, so a test can check that the click
	 * comes before the dismissal.
	 */
	private final List<String> heard = new ArrayList<>();
	private final BaseTransientBottomBar.BaseCallback<Snackbar> callback = new BaseTransientBottomBar.BaseCallback<Snackbar>() {
		@Override
		public void onDismissed(Snackbar bar, int event) {
			heard.add("dismissed " + event);
		}
	};
	private View view;
	private ViewGroup content;

	@Before
	public void open() {
		// A fresh activity for every test; versiontxt is only an anchor inside the content frame.
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		view = activity.findViewById(R.id.versiontxt);
		content = activity.findViewById(android.R.id.content);
	}

	private SnackbarContentLayout shown() {
		// The newest child of the content frame is the snackbar's outer frame, and the content row
		// is that frame's first child.
		return (SnackbarContentLayout) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
	}

	@Test
	public void snackbarShowsOnTheContentFrameAndItsActionDismissesIt() {
		SnackbarUtils.show(view, "Saved", -1, "Undo", v -> heard.add("undo"), callback);
		// Two children: the activity's own layout plus the snackbar's frame.
		assertEquals(2, content.getChildCount());
		SnackbarContentLayout snackbar = shown();
		assertEquals("Saved", snackbar.getMessageView().getText().toString());
		TextView action = snackbar.getActionView();
		assertEquals("Undo", action.getText().toString());
		assertEquals(View.VISIBLE, action.getVisibility());

		action.performClick();
		// The stub action listener runs the app's listener first and then dismisses with
		// DISMISS_EVENT_ACTION, which is 1.
		assertEquals(List.of("undo", "dismissed 1"), heard);
		// Dismissing removes the snackbar's frame again, so only the activity's layout is left.
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void anEmptyLabelHidesTheActionAndTheSnackbarTimesOut() {
		// -1 is the short length, which the stub manager times out after 1500 ms.
		SnackbarUtils.show(view, "Saved", -1, "", v -> heard.add("undo"), callback);
		assertEquals(View.GONE, shown().getActionView().getVisibility());
		// Idling exactly 1500 ms reaches the delayed timeout message, which dismisses the bar with
		// DISMISS_EVENT_TIMEOUT (2).
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals(List.of("dismissed 2"), heard);
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void aViewWithNoSuitableParentIsRefused() {
		// A new TextView has no parent, so there is nowhere to attach a snackbar; the null
		// callback is never reached because show throws first.
		assertThrows(IllegalArgumentException.class,
				() -> SnackbarUtils.show(new TextView(view.getContext()), "Saved", -1, "Undo", v -> { }, null));
	}
}
