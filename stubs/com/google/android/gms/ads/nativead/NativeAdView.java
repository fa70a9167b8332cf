package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import adcore.LoadedAd;

/**
 * Stand-in for the ads SDK's native ad view: a frame that knows its asset views and its ad.
 */
public class NativeAdView extends FrameLayout {
	private View headlineView;
	private View bodyView;
	private View callToActionView;
	private View iconView;
	private LoadedAd nativeAd;

	public NativeAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public View getHeadlineView() {
		return headlineView;
	}

	public void setHeadlineView(View view) {
		headlineView = view;
	}

	public View getBodyView() {
		return bodyView;
	}

	public void setBodyView(View view) {
		bodyView = view;
	}

	public View getCallToActionView() {
		return callToActionView;
	}

	public void setCallToActionView(View view) {
		callToActionView = view;
	}

	public View getIconView() {
		return iconView;
	}

	public void setIconView(View view) {
		iconView = view;
	}

	public LoadedAd getNativeAd() {
		return nativeAd;
	}

	/**
	 * Only stores the ad; the SDK's NativeAdView registers it so impressions and clicks on the
	 * asset views are tracked.
	 */
	public void setNativeAd(LoadedAd ad) {
		nativeAd = ad;
	}
}
