package adcore;

/**
 * Stand-in for the ads SDK's loaded ad, which is destroyed once it is no longer shown.
 */
public interface LoadedAd {
	void destroy();

	/** Whatever an arriving ad is handed to. */
	interface OnLoadedListener {
	}
}
