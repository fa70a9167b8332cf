/*
 * Checks, under Robolectric, the native banner of CheckActivity: an online start fills the frame
 * with a NativeAdView and shows frame and card, NativeAdViewBinder swaps ads through a shared
 * NativeAdLoader and ignores a payload that arrives after the screen is gone, offline starts and
 * failed loads hide both views, and the two mediation configurations hand their arguments to the
 * base class in order. Each test builds its own activity, and frame and card are always checked
 * together.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.myapplication.CheckActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.texttospeech.voice.tts.audio.converter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import adloader.NativeAdLoader;
import adrequest.NativeAdRequest;
import app.tts.nativead.NativeAdPayload;
import app.tts.nativead.NativeAdViewBinder;
import app.tts.nativead.WrappedNativeAd;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * The application Robolectric set up, used as Context for the configurations and to reach
	 * system services.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs create, start and resume, then drains the main looper so everything the start posted to
	 * the main thread has run before the views are checked.
	 */
	private static CheckActivity open() {
		CheckActivity activity = Robolectric.buildActivity(CheckActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/**
	 * Frame and card must share one visibility: VISIBLE after a load, GONE when none is shown.
	 */
	private static void assertShown(int visibility, CheckActivity activity) {
		assertEquals(visibility, activity.findViewById(R.id.adFrame_native_banner).getVisibility());
		assertEquals(visibility, activity.findViewById(R.id.cvNativeAdWithOutMedia).getVisibility());
	}

	@Test
	public void onlineTheNativeBannerIsFilledAndShown() {
		CheckActivity activity = open();
		FrameLayout frame = activity.findViewById(R.id.adFrame_native_banner);
		// The ad view is expected as the frame's first child, with headline, body and call to
		// action filled from the loaded ad and a visible icon that holds an image.
		NativeAdView adView = (NativeAdView) frame.getChildAt(0);
		assertEquals("Test ad", ((TextView) adView.getHeadlineView()).getText().toString());
		assertEquals("A plain test ad", ((TextView) adView.getBodyView()).getText().toString());
		assertEquals("Open", ((TextView) adView.getCallToActionView()).getText().toString());
		assertEquals(View.VISIBLE, adView.getIconView().getVisibility());
		assertTrue(((ImageView) adView.getIconView()).getDrawable() != null);
		assertShown(View.VISIBLE, activity);
	}

	@Test
	public void aNewAdDestroysTheOneShownAndALateAdIsDestroyedUnshown() {
		// No looper drain here: ads are fed by hand through a fresh loader and binder instead of
		// through the screen's own load.
		ActivityController<CheckActivity> controller = Robolectric.buildActivity(CheckActivity.class).setup();
		FrameLayout frame = controller.get().findViewById(R.id.adFrame_native_banner);
		NativeAdLoader loader = new NativeAdLoader();
		NativeAdViewBinder binder = new NativeAdViewBinder(new NativeAdRequest(controller.get(), loader, R.layout.layout_native_ad_banner, frame));
		// Only a headline: the null body and call to action must be INVISIBLE, keeping their
		// space, while the null icon must be GONE.
		binder.populateAdView(new NativeAdPayload("First", null, null, null));
		WrappedNativeAd first = (WrappedNativeAd) loader.currentAd;
		NativeAdView firstView = (NativeAdView) frame.getChildAt(0);
		assertEquals(View.INVISIBLE, firstView.getBodyView().getVisibility());
		assertEquals(View.INVISIBLE, firstView.getCallToActionView().getVisibility());
		assertEquals(View.GONE, firstView.getIconView().getVisibility());

		// A second payload must destroy the first ad and replace its view, so the frame keeps
		// exactly one child, bound to the ad the loader now holds.
		binder.populateAdView(new NativeAdPayload("Second", "Body", "Go", null));
		assertTrue(first.getDestroyed());
		assertEquals(1, frame.getChildCount());
		assertSame(loader.currentAd, ((NativeAdView) frame.getChildAt(0)).getNativeAd());

		// Once the activity is destroyed, a late payload must leave the loader's ad in place and
		// must not destroy it, so nothing is placed into a dead screen.
		Object shown = loader.currentAd;
		controller.pause().stop().destroy();
		binder.populateAdView(new NativeAdPayload("Late", null, null, null));
		assertSame(shown, loader.currentAd);
		assertFalse(((WrappedNativeAd) shown).getDestroyed());
	}

	@Test
	public void offlineOrOnAFailedLoadTheBannerIsHidden() {
		// A null active network makes the device look offline before the activity starts.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		CheckActivity offline = open();
		assertShown(View.GONE, offline);
		// Offline, nothing is inflated into the frame at all.
		assertEquals(0, ((FrameLayout) offline.findViewById(R.id.adFrame_native_banner)).getChildCount());

		CheckActivity activity = Robolectric.buildActivity(CheckActivity.class).setup().get();
		// Calling the listener directly with an error simulates a failed load on a screen that
		// started online.
		new AdListenerHelper(activity.findViewById(R.id.adFrame_native_banner), (CardView) activity.findViewById(R.id.cvNativeAdWithOutMedia))
				.onAdFailedToLoad(new AdError(3, "No fill"));
		assertShown(View.GONE, activity);
	}

	@Test
	public void mediationConfigurationsHandTheirSettingsOnInOrder() {
		Bundle server = new Bundle();
		Bundle extras = new Bundle();
		Location location = new Location("gps");
		// Every slot gets a distinct value, including two different trailing Strings, so any
		// swapped pair of arguments makes the lists differ.
		MediationAdConfiguration content = new MediationBannerAdConfiguration(app, "banner", server, extras, true, location, 1, 2, "https://example.org", new AdSize(), "tag");
		MediationAdConfiguration keyed = new MediationNativeAdConfiguration(app, "native", server, extras, false, null, 0, 3, "key", "device", null);

		// contentUrl must land in firstText and mediationTag in secondText; the AdSize is not
		// among the base fields.
		assertEquals(Arrays.asList(app, "banner", server, extras, true, location, 1, 2, "https://example.org", "tag"), settings(content));
		// For the native form, appKey must land in firstText and testDeviceId in secondText; a
		// null location and null options are accepted.
		assertEquals(Arrays.asList(app, "native", server, extras, false, null, 0, 3, "key", "device"), settings(keyed));
	}

	/**
	 * Reads the ten base fields in constructor order, so a whole configuration is compared with
	 * one list equality.
	 */
	private static List<Object> settings(MediationAdConfiguration c) {
		return Arrays.asList(c.context, c.adFormat, c.serverParameters, c.mediationExtras, c.isTesting, c.location,
				c.chPreference, c.maxAdContentRating, c.firstText, c.secondText);
	}
}
