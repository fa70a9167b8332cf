package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's start-up, which cannot reach an ad server here: it only records
 * that the SDK was initialised.
 */
public final class MobileAds {
	public static boolean initialized;

	/**
	 * Only sets the flag; the Mobile Ads SDK's initialize starts the SDK and its mediation
	 * adapters.
	 */
	public static void initialize(Context context) {
		initialized = true;
	}
}
