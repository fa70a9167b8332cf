/*
 * Groups, in final fields set once, what placing a native ad needs; requests that share one
 * NativeAdLoader replace each other's ads, since they all read and write its single currentAd.
 */
package adrequest;

import android.app.Activity;
import android.widget.FrameLayout;

import adcore.LoadedAd;
import adloader.NativeAdLoader;

/**
 * What a native ad needs when it arrives: the activity, the loader holding the ad shown, the
 * ad's layout and the frame it goes in.
 */
public class NativeAdRequest implements LoadedAd.OnLoadedListener {
	public final Activity activity;
	public final NativeAdLoader adLoader;
	public final int layoutId;
	public final FrameLayout containerAd;

	public NativeAdRequest(Activity activity, NativeAdLoader adLoader, int layoutId, FrameLayout containerAd) {
		this.activity = activity;
		this.adLoader = adLoader;
		this.layoutId = layoutId;
		this.containerAd = containerAd;
	}
}
