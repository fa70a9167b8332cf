/*
 * Covers the screens reached from the main screen's settings button: the menu dialog, the volume,
 * pitch and speed controls of PreferencesActivity with the path from saved pitch and speed to the
 * engine, and AboutActivity. Each test builds fresh activities; values written to the default
 * SharedPreferences stay there for the main screen to read.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.TextView;

import com.texttospeech.voice.tts.audio.converter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Opens the menu, clicks the item at the given index and returns the class name of the
	 * activity it started; index 0 is Preferences and 1 is About, the order of MainDialog's items.
	 */
	private static String openFromSettingsMenu(CheckActivity activity, int item) {
		activity.findViewById(R.id.btn_settings).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(menu.isShowing());
		shadowOf(menu).clickOnItem(item);
		ShadowLooper.idleMainLooper();
		// getNextStartedActivity takes the recorded intent off the list, so two calls read the
		// first start and then the second.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void settingsMenuOpensPreferencesAndAbout() {
		CheckActivity activity = Robolectric.buildActivity(CheckActivity.class).setup().get();
		assertEquals(PreferencesActivity.class.getName(), openFromSettingsMenu(activity, 0));
		assertEquals(AboutActivity.class.getName(), openFromSettingsMenu(activity, 1));
	}

	@Test
	public void preferencesSetTheVolumeAndSaveThePitchAndSpeedThatSpeakUses() throws Exception {
		PreferencesActivity preferences = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		// The volume bar writes straight to the music stream, so progress 3 is expected as stream
		// volume 3.
		preferences.volumeSeekBar.setProgress(3);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Progress 25 is expected to save pitch 0.5 and progress 75 speed 1.5.
		preferences.pitchSeekBar.setProgress(25);
		preferences.speedSeekBar.setProgress(75);
		// The save control is found as the last child of the layout's root view, so it must stay
		// last in that layout.
		ViewGroup form = (ViewGroup) ((ViewGroup) preferences.findViewById(android.R.id.content)).getChildAt(0);
		form.getChildAt(form.getChildCount() - 1).performClick();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals(0.5f, prefs.getFloat("pitch", 0f), 0f);
		assertEquals(1.5f, prefs.getFloat("speed", 0f), 0f);
		assertTrue(preferences.isFinishing());

		CheckActivity main = Robolectric.buildActivity(CheckActivity.class).setup().get();
		// A new main screen reads the saved values; after init, speaking turns pitch 0.5 and speed
		// 1.5 into the engine parameters 50 and 150.
		shadowOf(main.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		main.contentText.setText("Hello");
		main.findViewById(R.id.btn_convert).performClick();
		assertEquals(50, MainScreenTest.engineParam(main.tts, "pitch"));
		assertEquals(150, MainScreenTest.engineParam(main.tts, "rate"));
	}

	@Test
	public void aboutShowsTheVersionAndGoesBack() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The version line must read exactly Version 1.0, and the back image must finish the
		// screen.
		assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.versiontxt)).getText().toString());
		about.findViewById(R.id.img_back).performClick();
		assertTrue(about.isFinishing());
	}
}
