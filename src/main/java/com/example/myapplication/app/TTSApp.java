/*
 * Initializes the Mobile Ads SDK, then InterstitialAds with the application context, once per
 * process start.
 */
package com.example.myapplication.app;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import ads.InterstitialAds;

public class TTSApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		MobileAds.initialize(this);
		InterstitialAds.initialize(getApplicationContext());
	}
}
