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
	public final NativeAdLoader createNativeAd;
	public final int layoutId;
	public final FrameLayout containerAd;

	public NativeAdRequest(Activity activity, NativeAdLoader createNativeAd, int layoutId, FrameLayout containerAd) {
		this.activity = activity;
		this.createNativeAd = createNativeAd;
		this.layoutId = layoutId;
		this.containerAd = containerAd;
	}
}
