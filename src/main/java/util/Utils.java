/*
 * Small static helpers: reading a raw resource into a String and logging warnings and errors under
 * one tag.
 */
package util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class Utils {
	private static final String TAG = "TTSApp";

	/**
	 * Reads a raw resource as UTF-8 text.
	 */
	public static String readRawResource(Context context, int id) {
		// try-with-resources closes the stream on success and on failure; the whole resource is
		// read into memory at once.
		try (InputStream in = context.getResources().openRawResource(id)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// The checked IOException becomes unchecked, with the resource id in its message; a
			// bad id already throws Resources.NotFoundException from openRawResource.
			throw new IllegalStateException("Cannot read raw resource " + id, e);
		}
	}

	public static void logWarning(String message, Throwable error) {
		Log.w(TAG, message, error);
	}

	public static void logError(String message, Throwable error) {
		Log.e(TAG, message, error);
	}
}
