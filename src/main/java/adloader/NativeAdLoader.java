/*
 * Shared slot for the ad on screen; null until one is shown.
 */
package adloader;

/**
 * Holds the native ad shown now, so the next one can destroy it.
 */
public class NativeAdLoader {
	public Object currentAd;
}
