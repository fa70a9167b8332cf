/*
 * Robolectric tests of how the app starts: the Application class, the splash screen and the first
 * CheckActivity screen. The stubbed ads and analytics keep static or singleton state that outlives
 * a single test. So the tests read the interstitial count before acting and compare with it, and
 * the splash check reads the last logged screen rather than the first. Settings are written to the
 * default shared preferences, and permissions are granted on the Robolectric application, before a
 * screen is built, so they are already in place when that screen starts.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import com.example.myapplication.app.TTSApp;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.InterstitialAds;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	/**
	 * Both fields come from the same Robolectric application, so a value put in prefs is what the
	 * activities built later see.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * Sends the same extra that the splash hands over, so the screen starts as it does after the
	 * splash. setup() runs create, start and resume, and idling the main looper then runs any work
	 * posted during that start before the checks.
	 */
	private CheckActivity openFromSplash() {
		Intent intent = new Intent(app, CheckActivity.class).putExtra("show_interstitial_ad", true);
		CheckActivity activity = Robolectric.buildActivity(CheckActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/**
	 * resolveAttribute fills data with the boolean attribute's value, nonzero for true; a theme
	 * that sets isLightTheme to false gives 0 and so false.
	 */
	static boolean isLightTheme(CheckActivity activity) {
		TypedValue value = new TypedValue();
		activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true);
		return value.data != 0;
	}

	@Test
	public void applicationStartInitialisesTheAds() {
		// Robolectric builds the Application class named in the manifest before each test, so
		// TTSApp has started by now and the stub flags show whether it set up both ad SDKs.
		assertTrue(app instanceof TTSApp);
		assertTrue(MobileAds.initialized);
		assertTrue(InterstitialAds.initialized);
	}

	@Test
	public void splashLogsItsScreenAndHandsOverAfterOneSecond() {
		Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
		List<String> screens = FirebaseAnalytics.getInstance(app).screens;
		// The analytics stub is a singleton whose list keeps growing, so only its newest entry
		// belongs to this splash.
		assertEquals("Splash_Screen", screens.get(screens.size() - 1));

		// peekNextStartedActivity does not consume the intent, so the later getNextStartedActivity
		// still sees the handover once it happens.
		assertNull(shadowOf(app).peekNextStartedActivity());
		assertFalse(splash.isFinishing());
		// Advances the main looper clock by one second, which runs the delayed handover; before
		// that nothing is started and the splash is still open.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(CheckActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("show_interstitial_ad", false));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainScreenOpensWithTheListsTheSavedLanguageAnAdAndAPermissionRequest() {
		// Index 1 picks the second language: the list is English, French, German, Hindi, so the
		// screen expects French, code "fr" and its single voice "Female fr-FR".
		prefs.edit().putInt("Language", 1).apply();
		// The counter is static and survives other tests, so this test checks the change from this
		// value instead of an absolute count.
		int adsShown = InterstitialAds.shown;
		CheckActivity first = openFromSplash();

		assertTrue(isLightTheme(first));
		assertEquals(Arrays.asList("English", "French", "German", "Hindi"), first.languageNames);
		assertEquals(4, first.languageSpinner.getAdapter().getCount());
		assertEquals(1, first.languageSpinner.getSelectedItemPosition());
		assertEquals("fr", first.languageCode);
		assertEquals(Arrays.asList("Female fr-FR"), first.voiceNames);
		assertEquals(1, first.voiceSpinner.getAdapter().getCount());
		assertEquals(adsShown + 1, InterstitialAds.shown);
		// Robolectric grants no permissions unless told to, so a screen that starts without them
		// asks for both storage permissions in one request.
		assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
				Arrays.asList(shadowOf(first).getLastRequestedPermission().requestedPermissions));

		// The raw JSON is read once per process: a second screen shares the cached lists.
		CheckActivity second = openFromSplash();
		assertSame(first.languages, second.languages);
		assertSame(first.voices, second.voices);
	}

	@Test
	public void darkThemePurchaseAndGrantedPermissionsChangeTheStart() {
		// A dark theme and a purchase flag, together with the grant below, are expected to give a
		// dark screen with no interstitial and no permission request.
		prefs.edit().putString("theme", "dark").putBoolean("is_purchased", true).apply();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int adsShown = InterstitialAds.shown;
		CheckActivity activity = openFromSplash();

		assertFalse(isLightTheme(activity));
		assertEquals(adsShown, InterstitialAds.shown);
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}
}
