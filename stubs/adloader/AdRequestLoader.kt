/*
 * Stand-in for the ads SDK's ad loader and video settings: the loader joins the loader proxy and
 * the request factory that CheckActivity hands it.
 */
package adloader

import android.content.Context
import app.tts.nativead.AdLoaderProxy
import app.tts.nativead.RequestParcelFactory

class AdRequestLoader(val context: Context, val loaderProxy: AdLoaderProxy, val requestFactory: RequestParcelFactory)

class VideoSettings(builder: Builder) {
    val startMuted = builder.startMuted

    class Builder {
        var startMuted = false
    }
}
