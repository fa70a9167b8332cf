package com.example.myapplication.app;

import android.app.Application;

import q2.l_2;

import ads.InterstitialAds;

public class TTSApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Application start-up, so this runs once per process before any activity.
		l_2.a(this);
		InterstitialAds.initialize(getApplicationContext());
	}
}
