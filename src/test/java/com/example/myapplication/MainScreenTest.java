/*
 * Drives CheckActivity through Robolectric as a user would, with button clicks, spinner choices,
 * dialog answers and menu items, then checks the spoken text, the engine parameters, saved files,
 * toasts, preferences and started intents. Every test starts from open(), which completes the
 * engine's start by hand, and each helper drains the main looper after acting so posted work has
 * run before assertions. The preferences are the app's default SharedPreferences, so values
 * written here are read by the code under test and values it saves can be read back.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import com.example.myapplication.models.Voice;
import com.texttospeech.voice.tts.audio.converter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.List;

import ads.InterstitialAds;
import app.speech.DeferredTask;
import jobs.RunnerJob;
import state.StateController;
import tasks.TaskRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same default preferences the screen reads, so a test can set pitch, speed or purchase
	 * state before acting and check what the screen saved.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private ActivityController<CheckActivity> controller;
	private CheckActivity activity;
	private ShadowTextToSpeech engine;

	/**
	 * The shadow engine never starts by itself; calling onInit with SUCCESS and idling runs the
	 * screen's init path before any test acts.
	 */
	@Before
	public void open() {
		controller = Robolectric.buildActivity(CheckActivity.class).setup();
		activity = controller.get();
		engine = shadowOf(activity.tts);
		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		ShadowLooper.idleMainLooper();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Setting the selection only queues the selection callback; idling delivers it, so the
	 * screen's language change has run on return.
	 */
	private void chooseLanguage(int position) {
		activity.languageSpinner.setSelection(position);
		ShadowLooper.idleMainLooper();
	}

	/** Speaks the text; once speech is done the app offers to save it. */
	private AlertDialog speakAndOfferSave(String text) {
		activity.contentText.setText(text);
		click(R.id.btn_convert);
		// Null when no alert dialog has been shown in this test.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Clicks the real dialog button, so the dialog's own listener runs, then drains the looper.
	 */
	private static void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * TextToSpeech has no getter for pitch or rate, so its private mParams Bundle is read by
	 * reflection; setPitch and setSpeechRate store the values there as percentages under the keys
	 * pitch and rate. Package-private and static so SettingsTest can reuse it; a renamed field
	 * throws NoSuchFieldException.
	 */
	static Object engineParam(TextToSpeech tts, String key) throws Exception {
		Field params = TextToSpeech.class.getDeclaredField("mParams");
		params.setAccessible(true);
		return ((Bundle) params.get(tts)).get(key);
	}

	@Test
	public void speakSendsTheTextWithTheVoicePitchAndSpeed() throws Exception {
		// apply() updates the in-memory preferences at once, so the click below already sees pitch
		// 1.5 and speed 0.5.
		prefs.edit().putFloat("pitch", 1.5f).putFloat("speed", 0.5f).apply();
		activity.contentText.setText("Hello");
		click(R.id.btn_convert);

		assertEquals("Hello", engine.getLastSpokenText());
		// On a fresh start, this English female voice is expected as the selected one.
		assertEquals("en-us-x-sfg#female_1-local", engine.getCurrentVoice().getName());
		assertEquals(new Locale("en-US"), engine.getCurrentVoice().getLocale());
		// Pitch 1.5 is expected as 150 and speed 0.5 as rate 50, the engine's percentage form.
		assertEquals(150, engineParam(activity.tts, "pitch"));
		assertEquals(50, engineParam(activity.tts, "rate"));
	}

	@Test
	public void speakUsesTheLanguageLocaleWithoutAVoiceAndRefusesEmptyText() {
		// Position 3 is expected to be Hindi, which has no voices, so speech falls back to the
		// language's locale.
		chooseLanguage(3);
		activity.contentText.setText("Namaste");
		click(R.id.btn_convert);
		assertEquals("Namaste", engine.getLastSpokenText());
		assertEquals(new Locale("hi"), engine.getCurrentLanguage());

		// Clearing the last spoken text first keeps the earlier call from passing for a new one.
		engine.clearLastSpokenText();
		activity.contentText.setText("");
		click(R.id.btn_convert);
		// Empty text must not reach the engine, must leave isStopped false and must toast instead.
		assertNull(engine.getLastSpokenText());
		assertFalse(activity.isStopped);
		assertEquals("No text found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void yesSavesTheRecordingAsAnMp3() {
		// Granting WRITE_EXTERNAL_STORAGE is what lets the save dialog appear; the case without it
		// is covered separately.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		AlertDialog dialog = speakAndOfferSave("Save me");
		assertEquals("Save Recording", shadowOf(dialog).getTitle());
		answer(dialog, DialogInterface.BUTTON_POSITIVE);

		// Yes is expected to synthesize the same text to a file in a TextToSpeech folder of
		// external storage.
		File file = engine.getLastSynthesizeToFile();
		assertEquals("Save me", engine.getLastSynthesizeToFileText());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "TextToSpeech"), file.getParentFile());
		// The name must be ENGLISH-F followed by six hyphen-joined two-digit groups and .mp3; the
		// name itself is the failure message, so a mismatch shows it.
		assertTrue(file.getName(), file.getName().matches("ENGLISH-F-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d\\.mp3"));
		assertEquals("Recording has been saved", ShadowToast.getTextOfLatestToast());
		// isPaused is expected to be set once a text has been spoken, whether or not the save
		// dialog appears.
		assertTrue(activity.isPaused);
	}

	@Test
	public void everySecondSaveChoiceShowsAnInterstitialUnlessPurchased() {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// InterstitialAds.shown is a static count, so the test works from its value at the start
		// rather than from zero.
		int adsShown = InterstitialAds.shown;
		// The first choice, a No, saves nothing and shows no ad; the second, a Yes, raises the
		// count by one, so ads follow the number of choices, not the answer.
		answer(speakAndOfferSave("One"), DialogInterface.BUTTON_NEGATIVE);
		assertNull(engine.getLastSynthesizeToFile());
		assertEquals(adsShown, InterstitialAds.shown);
		answer(speakAndOfferSave("Two"), DialogInterface.BUTTON_POSITIVE);
		assertEquals(adsShown + 1, InterstitialAds.shown);

		// With is_purchased true, two more choices, one of them another second choice, leave the
		// count unchanged.
		prefs.edit().putBoolean("is_purchased", true).apply();
		answer(speakAndOfferSave("Three"), DialogInterface.BUTTON_NEGATIVE);
		answer(speakAndOfferSave("Four"), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(adsShown + 1, InterstitialAds.shown);
	}

	@Test
	public void noSaveDialogWithoutTheWritePermission() {
		// Without the write permission no dialog is built at all, so the latest one is null.
		assertNull(speakAndOfferSave("Hello"));
		assertTrue(activity.isPaused);
	}

	@Test
	public void shareSendsTheTextThroughAChooser() {
		// With the field empty, share only toasts and starts nothing.
		click(R.id.btn_share);
		assertEquals("Text not Found", ShadowToast.getTextOfLatestToast());

		activity.contentText.setText("Share me");
		click(R.id.btn_share);
		// The share goes through a chooser whose EXTRA_INTENT is a plain-text ACTION_SEND carrying
		// the field's text.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Share me", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void copyPutsTheTextOnTheClipboard() {
		// With the field empty, copy only toasts and leaves the clipboard untouched.
		click(R.id.btn_copy);
		assertEquals("Text not Found", ShadowToast.getTextOfLatestToast());

		activity.contentText.setText("Copy me");
		click(R.id.btn_copy);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void deleteClearsTheText() {
		// Delete uses a different empty-text message from share and copy, and the assertion
		// compares it exactly.
		click(R.id.btn_delete);
		assertEquals("No text found", ShadowToast.getTextOfLatestToast());

		activity.contentText.setText("Delete me");
		click(R.id.btn_delete);
		assertEquals("", activity.contentText.getText().toString());
	}

	@Test
	public void choosingALanguageRebuildsTheVoices() {
		// The language button is expected to open a popup; choosing position 2 then clears the
		// text, saves 2 under Language, sets the code to de and reloads the voices, leaving the
		// one male German voice selected.
		click(R.id.imageButton);
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
		activity.contentText.setText("Old text");
		chooseLanguage(2);

		assertEquals("", activity.contentText.getText().toString());
		assertEquals(2, prefs.getInt("Language", 0));
		assertEquals("de", activity.languageCode);
		assertEquals(Collections.singletonList("Male de-DE"), activity.voiceNames);
		assertEquals("de-de-x-deb#male_1-network", activity.selectedVoice.getName());
	}

	@Test
	public void choosingAVoiceSavesItsIndex() {
		// The accent button opens a popup too; selecting voice position 1 must select that voice
		// and save 1 under voice.
		click(R.id.imageButton2);
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
		activity.voiceSpinner.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals("en-gb-x-rjs#male_1-local", activity.selectedVoice.getName());
		assertEquals(1, prefs.getInt("voice", 0));

		// Position 3, Hindi, has no voices, so tapping the accent label only toasts.
		chooseLanguage(3);
		click(R.id.textView4);
		assertEquals("No accents found for this language", ShadowToast.getTextOfLatestToast());

		// A copy of the voice list with a French voice, whose name has no gender part, added in
		// front; after choosing position 1 only the female French voice is listed and selected, so
		// the added one is left out.
		List<Voice> voices = new ArrayList<>(activity.getVoices());
		voices.add(0, new Voice("fr-fr-x-frd-local", false, 300, 400, "French", "fr-FR"));
		activity.setVoices(voices);
		chooseLanguage(1);
		assertEquals(Collections.singletonList("Female fr-FR"), activity.voiceNames);
		assertEquals("fr-fr-x-vlf#female_1-local", activity.selectedVoice.getName());
	}

	@Test
	public void rootClickAndEditorActionHideTheKeyboard() {
		// The keyboard is shown by hand first, so each hide is seen as a change.
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(activity.contentText, 0);
		click(R.id.root);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());

		keyboard.showSoftInput(activity.contentText, 0);
		// Sending IME_ACTION_DONE from the text field must hide the keyboard as well.
		activity.contentText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void themeSwitchTogglesAndRecreatesTheScreen() {
		Toolbar toolbar = activity.findViewById(R.id.toolbar);
		// The switch sits inside the theme menu item's action view, not in the toolbar's own
		// layout.
		CompoundButton themeSwitch = toolbar.getMenu().findItem(R.id.switch_theme).getActionView().findViewById(R.id.switch_theme_menu);
		assertFalse(themeSwitch.isChecked());
		// Turning it on must save dark and recreate the screen: the old instance is destroyed and
		// the theme is checked on the activity the controller now holds.
		themeSwitch.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("dark", prefs.getString("theme", "light"));
		assertTrue(activity.isDestroyed());
		assertFalse(StartUpTest.isLightTheme(controller.get()));
	}

	@Test
	public void rateOpensTheMarketAndFallsBackToTheWeb() {
		Toolbar toolbar = activity.findViewById(R.id.toolbar);
		// The rate action opens the market URI for this package; with no check on activities,
		// Robolectric records it without resolving it.
		toolbar.getMenu().performIdentifierAction(R.id.rate_us, 0);
		assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());

		// Only the web address gets a resolver, and checkActivities makes starting an unresolved
		// intent throw, so the market intent fails and the screen must fall back to the web
		// address.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=" + app.getPackageName()));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		shadowOf(app).checkActivities(true);
		activity.onBackPressed();
		// Yes in the back dialog rates and then finishes the screen.
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backThenNoLeavesTheScreen() {
		// Back first shows a Rate Us dialog instead of leaving; No then finishes the screen.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Us", shadowOf(dialog).getTitle());
		assertFalse(activity.isFinishing());
		answer(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachDeniedStoragePermissionShowsAToast() {
		String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		int toasts = ShadowToast.shownToastCount();
		// 4564 is the request code the screen answers; -1 is PERMISSION_DENIED and 0
		// PERMISSION_GRANTED, so two denials give two toasts.
		activity.onRequestPermissionsResult(4564, storage, new int[]{-1, -1});
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		// One denial adds one toast, an empty result none and another request code none, three in
		// all, the last being the storage message.
		activity.onRequestPermissionsResult(4564, storage, new int[]{0, -1});
		activity.onRequestPermissionsResult(4564, storage, new int[0]);
		activity.onRequestPermissionsResult(1, storage, new int[]{-1, -1});
		assertEquals(toasts + 3, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.storage_permissions_required), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aVoiceHandedBackBecomesTheSelectedVoice() {
		Voice voice = new Voice("fr-fr-x-vlf#female_1-local", false, 300, 400, "French", "fr-FR");
		// Request code 1122 with RESULT_OK (-1) and a Voice extra; the returned voice must replace
		// the selected one, checked through its language.
		shadowOf(activity).callOnActivityResult(1122, -1, new Intent().putExtra("voice", voice));
		assertEquals("fr-FR", activity.selectedVoice.getLanguage());
	}

	@Test
	public void speechStopsOnPauseAndShutsDownOnDestroy() {
		// Pausing must stop speech, and destroying must shut the engine down.
		controller.pause();
		assertTrue(engine.isStopped());
		controller.stop().destroy();
		assertTrue(engine.isShutdown());
	}

	@Test
	public void deferredTasksRunTheWorkOnTheExecutorAndDeactivateTheState() {
		List<Runnable> queued = new ArrayList<>();
		List<String> done = new ArrayList<>();
		// The executor is a list's add method, so run() only queues; the work must not run until
		// the queued RunnerJob is run.
		new DeferredTask(new TaskRunner(queued::add, () -> done.add("work"))).run();
		assertTrue(done.isEmpty());
		assertTrue(queued.get(0) instanceof RunnerJob);
		queued.get(0).run();
		assertEquals(Arrays.asList("work"), done);

		StateController controller = new StateController();
		// Given a StateController, run() must mark it inactive.
		new DeferredTask(controller).run();
		assertFalse(controller.active);
	}
}
