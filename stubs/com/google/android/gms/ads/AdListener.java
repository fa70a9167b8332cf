package com.google.android.gms.ads;

import q2.a_2;

/**
 * Stand-in for the ads SDK's ad listener: told when an ad has loaded or failed to load.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(a_2 error) {
	}
}
