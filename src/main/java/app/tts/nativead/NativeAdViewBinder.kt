/*
 * Binds a freshly loaded native ad into an inflated NativeAdView and shows it in the request's
 * container. The binder reads the activity, loader, layout and container from its listener. If the
 * activity is already destroyed, it destroys the ad and stops. Otherwise it replaces the loader's
 * previous ad, fills the headline, body, call-to-action and icon views, hides any whose asset is
 * missing, then registers the ad and swaps the container's content.
 */
package app.tts.nativead

import adcore.LoadedAd
import adloader.NativeAdLoader
import adrequest.NativeAdRequest
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.texttospeech.voice.tts.audio.converter.R

/**
 * adState must be a NativeAdRequest when populateAdView runs, or the cast below throws
 * ClassCastException.
 */
class NativeAdViewBinder(@JvmField val adState: LoadedAd.OnLoadedListener) : AdLoadedStub() {
    override fun populateAdView(nativeAd: NativeAdPayload) {
        // The listener carries the activity, loader, layout and container of the ad request
        (adState as NativeAdRequest).also { state ->
            val activity = state.activity
            val adLoader: NativeAdLoader = state.adLoader
            val nativeLayout = state.layoutId
            val adContainer: FrameLayout = state.containerAd
            // This wrapper is the one object that gets destroyed, stored on the loader and
            // registered with the view.
            val unifiedNativeAd = WrappedNativeAd(nativeAd)

            // When the activity is gone, the loader's current ad and the container stay untouched
            // and no view is inflated.
            if (activity.isDestroyed) {
                unifiedNativeAd.destroy()
                return@also
            }

            // Destroy the ad shown before and keep the new one
            (adLoader.currentAd as LoadedAd?)?.destroy()
            adLoader.currentAd = unifiedNativeAd

            // Inflating with a null parent drops the root layout parameters from the XML, so the
            // container's default parameters apply when it is added below.
            val adView = activity.layoutInflater.inflate(nativeLayout, null) as NativeAdView

            // The layout must contain these ids with TextView and ImageView types, or the casts
            // that follow fail.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
            adView.setBodyView(adView.findViewById(R.id.ad_body))
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
            adView.setIconView(adView.findViewById(R.id.ad_app_icon))

            (adView.headlineView as TextView).text = unifiedNativeAd.headlineText()

            // A missing body uses INVISIBLE, so it keeps its space, while a missing icon uses GONE
            // and collapses.
            if (unifiedNativeAd.bodyText() == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = unifiedNativeAd.bodyText()
            }

            if (unifiedNativeAd.iconImage() == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable((unifiedNativeAd.iconImage() as DrawableImage?)?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }

            if (unifiedNativeAd.callToActionText() == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = unifiedNativeAd.callToActionText()
            }

            if (unifiedNativeAd.iconImage() == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable((unifiedNativeAd.iconImage() as DrawableImage?)?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }

            // The ad is registered only after its assets are bound.
            adView.setNativeAd(unifiedNativeAd)

            // Clearing the container first leaves exactly one ad view in it.
            adContainer.removeAllViews()
            adContainer.addView(adView)
        }
    }
}
