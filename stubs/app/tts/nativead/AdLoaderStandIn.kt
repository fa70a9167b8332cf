/*
 * Stand-in for the ads SDK's native-ad loader, which cannot reach an ad server here. The builder
 * keeps the listeners it is given; loadAd answers on the main thread by handing a plain test ad
 * to the native-ad listener, then telling the ad listener that an ad has loaded.
 */
package app.tts.nativead

import adcore.LoadedAd
import adloader.VideoSettings
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdListener

/**
 * Loads nothing from a network: AdLoaderBuilderTask.create returns a fresh builder whatever its
 * arguments, build wraps that same builder, and loadAd reads the listeners only when its posted
 * main-thread task runs, so a listener set before then is used. Native-ad options are ignored, and
 * destroy only raises a flag.
 */
class ClientRegistry {
    val clientFactory = Any()

    companion object {
        val instance = ClientRegistry()
    }
}

class AdapterCreator

class AdLoaderBuilderTask(clientFactory: Any, context: Context, adUnitId: String, adapterCreator: AdapterCreator) {
    fun create(context: Context, remote: Boolean): Any = AdLoaderBuilderProxy()
}

open class AdLoaderBuilderProxy {
    internal var nativeAdListener: AdLoadedStub? = null
    private var adListener: AdListenerWrapper? = null

    fun addNativeAdListener(listener: AdLoadedStub) {
        nativeAdListener = listener
    }

    fun setNativeAdOptions(options: NativeAdOptionsParcel) {}

    fun setAdListener(listener: AdListenerWrapper) {
        adListener = listener
    }

    fun build() = AdLoaderProxy(this)

    internal fun adLoaded() = adListener?.listener?.onAdLoaded()
}

class EmptyAdLoaderBuilder : AdLoaderBuilderProxy()

open class AdLoaderProxy(private val builder: AdLoaderBuilderProxy) {
    fun loadAd(request: AdRequestData) {
        Handler(Looper.getMainLooper()).post {
            builder.nativeAdListener?.populateAdView(
                NativeAdPayload("Test ad", "A plain test ad", "Open", ColorDrawable(Color.GREEN))
            )
            builder.adLoaded()
        }
    }
}

class FallbackAdLoader(builder: EmptyAdLoaderBuilder) : AdLoaderProxy(builder)

class AdListenerWrapper(val listener: AdListener)

class NativeAdOptionsParcel(
    version: Int, returnImageUrls: Boolean, imageOrientation: Int, multipleImages: Boolean,
    choicesPlacement: Int, videoOptions: VideoOptionsParcel, customMute: Boolean, aspectRatio: Int
)

class VideoOptionsParcel(videoSettings: VideoSettings)

class AdRequestBuilderData {
    val testDevices = mutableListOf<String>()
}

class AdRequestData(builder: AdRequestBuilderData)

class RequestParcelFactory {
    fun toParcel(context: Context, request: AdRequestData) = request

    companion object {
        val instance = RequestParcelFactory()
    }
}

abstract class AdLoadedStub {
    abstract fun populateAdView(nativeAd: NativeAdPayload)
}

class NativeAdPayload(val headline: String, val body: String?, val callToAction: String?, val icon: Drawable?)

class DrawableImage(val drawable: Drawable)

class WrappedNativeAd(private val payload: NativeAdPayload) : LoadedAd {
    var destroyed = false

    fun headlineText() = payload.headline
    fun bodyText() = payload.body
    fun callToActionText() = payload.callToAction
    fun iconImage() = payload.icon?.let { DrawableImage(it) }

    override fun destroy() {
        destroyed = true
    }
}
