package q2;

import android.content.Context;

/**
 * Stand-in for the ads SDK's start-up, which cannot reach an ad server here: it only records
 * that the SDK was initialised.
 */
public final class l_2 {
	public static boolean initialized;

	public static void a(Context context) {
		initialized = true;
	}
}
