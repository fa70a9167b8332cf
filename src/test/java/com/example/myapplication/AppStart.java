/*
 * Works as a manual smoke run rather than a check: it asserts nothing and fails only if a step
 * throws, such as a missing launcher or an unwritable output directory.
 */
package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Adapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.texttospeech.voice.tts.audio.converter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric the way Android does: the application that the manifest
 * names, then its launcher activity, whose one-second hand-over opens the main screen. The TTS
 * engine's part (onInit) is played here. Prints what the main screen shows and saves a
 * screenshot of it as target/main-screen.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher is read from the manifest through the package manager, so the run follows
		// whichever activity is declared there instead of naming one.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if that component is not an Activity, stopping the
		// run early.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(launcher, launch).setup();
		// Moves the main looper's clock on by one second, so the delayed hand-over fires and its
		// start is recorded.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Robolectric records started intents but does not launch them, so the recorded intent is
		// replayed into a new CheckActivity by hand.
		CheckActivity main = Robolectric.buildActivity(CheckActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		// 0 is TextToSpeech.SUCCESS; the shadow engine never calls onInit itself, so whatever the
		// screen does on init runs here, and the idle after it runs what that posted.
		shadowOf(main.tts).getOnInitListener().onInit(0);
		ShadowLooper.idleMainLooper();

		System.out.println("Application: " + app.getClass().getName() + ", launcher: " + launcher.getName());
		System.out.println("Toolbar: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
		System.out.println("Languages: " + items(main.languageSpinner));
		System.out.println("Selected language: " + main.languageSpinner.getSelectedItem());
		System.out.println("Voices: " + items(main.voiceSpinner));

		View screen = main.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; a zero width or height would make
		// createBitmap throw. NATIVE graphics mode makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist or the stream throws.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			// PNG is lossless, so the quality argument of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/main-screen.png");
	}

	/**
	 * Copies the adapter's items into a list so they print on one line; getItem returns whatever
	 * each adapter stores, the names for LanguageSpinnerAdapter.
	 */
	private static List<Object> items(Spinner spinner) {
		Adapter adapter = spinner.getAdapter();
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i));
		}
		return items;
	}
}
