/*
 * Native form of the mediation configuration: its constructor forwards the shared settings to the
 * base configuration and puts appKey and testDeviceId in the base class's last two String slots.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import app.tts.nativead.NativeAdOptionsParcel;

/**
 * Mediation configuration that hands its settings to the base configuration.
 */
@ParametersAreNonnullByDefault
public class MediationNativeAdConfiguration extends MediationAdConfiguration {

    /**
     * options and gpsLocation may be null; the test builds one with both null, and options is not
     * among the values passed to super.
     */
    public MediationNativeAdConfiguration(
            Context context,
            String adFormat,
            Bundle serverParameters,
            Bundle mediationExtras,
            boolean isTesting,
            Location gpsLocation,
            int chPreference,
            int maxAdContentRating,
            String appKey,
            String testDeviceId,
            NativeAdOptionsParcel options) {
        // appKey and testDeviceId fill the base constructor's last two String slots. Swapping them
        // would compile but mix the values.
        super(context, adFormat, serverParameters, mediationExtras, isTesting, gpsLocation,
                chPreference, maxAdContentRating, appKey, testDeviceId);
    }
}
