/*
 * Shows the splash layout and makes sure the shared AnalyticsTracker exists. It then logs this
 * screen to Firebase Analytics and schedules SplashLaunchTask on the main thread one second later.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.texttospeech.voice.tts.audio.converter.R;

import androidx.appcompat.app.AppCompatActivity;

import app.speech.SplashLaunchTask;

import tracking.AnalyticsTracker;

public class Splash_Screen extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash__screen);

		// Lazily create the shared analytics tracker.
		AnalyticsTracker tracker = AnalyticsTracker.instance;
		// Later calls reuse the stored instance for as long as it stays set.
		if (tracker == null) {
			tracker = new AnalyticsTracker(FirebaseAnalytics.getInstance(getApplicationContext()));
			AnalyticsTracker.instance = tracker;
		}
		tracker.firebaseAnalytics.setCurrentScreen(this, "Splash_Screen", "Opened");

		/* Run the launch task after one second. */
		new Handler().postDelayed(new SplashLaunchTask(this), 1000L);

	}
}
