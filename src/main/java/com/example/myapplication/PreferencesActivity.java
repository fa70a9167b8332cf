/*
 * Lets the user set volume, pitch and speed on three seek bars. The volume bar is tied to the
 * music stream through VolumeSeekBarListener as it moves. Pitch and speed are stored in the
 * default shared preferences only when submit runs, scaled from the bar position. submit reads
 * speed from the public pendingValue field, not from the speed bar; nothing in this class writes
 * that field, so it stays 0 unless another class sets it.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.texttospeech.voice.tts.audio.converter.R;

import androidx.appcompat.app.AppCompatActivity;

import app.speech.SeekBarStateListener;
import app.speech.SettingSeekBarListener;
import app.speech.VolumeSeekBarListener;

public class PreferencesActivity extends AppCompatActivity {
	public static final int INITIAL_VALUE = 0;
	public AudioManager audioManager;
	public int pendingValue;
	public AppCompatSeekBar volumeSeekBar;
	public AppCompatSeekBar pitchSeekBar;
	public AppCompatSeekBar speedSeekBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// A missing theme key counts as light, and any other stored value picks the dark theme.
		// setTheme has to run before setContentView, or the views inflate with the old theme.
		if (prefs.getString("theme", "light").equals("light")) {
			setTheme(R.style.Theme_App_Light);
		} else {
			setTheme(R.style.Theme_App_Dark);
		}
		setContentView(R.layout.activity_preferences);
		volumeSeekBar = findViewById(R.id.seekBarVolume);
		pitchSeekBar = findViewById(R.id.seekBarPitch);
		speedSeekBar = findViewById(R.id.seekBarSpeed);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The volume bar spans 0 to the music stream's maximum and starts at the current level, so
		// each step of progress is one stream volume step.
		volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
		speedSeekBar.setOnSeekBarChangeListener(new SettingSeekBarListener(this));
		pitchSeekBar.setOnSeekBarChangeListener(new SeekBarStateListener(this));
	}

	/**
	 * Example: pitch progress 50 on a max of 100 gives 50 * 2 / 100 = 1.0, progress 100 gives 2.0
	 * and progress 0 gives 0.
	 */
	public void submit(View view) {
		// The middle of a bar is 1.0, the normal pitch and speed that the speak button reads.
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
				.putFloat("pitch", pitchSeekBar.getProgress() * 2f / pitchSeekBar.getMax())
				.putFloat("speed", pendingValue * 2f / speedSeekBar.getMax())
				.apply();
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// closing right away keeps the new values.
		finish();
	}
}
