package ads;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ads SDK's interstitial ads, which cannot be fetched here: it counts the ads
 * that would be shown.
 */
public final class InterstitialAds {
	public static boolean initialized;
	public static int shown;

	public static void initialize(Context context) {
		initialized = true;
	}

	public static void show(Activity activity) {
		shown++;
	}
}
