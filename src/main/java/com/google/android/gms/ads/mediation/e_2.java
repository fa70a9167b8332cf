package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import app.tts.nativead.l3_2;

/**
 * Mediation configuration that hands its settings to the base configuration.
 */
@ParametersAreNonnullByDefault
public class e_2 extends a_2 {

    public e_2(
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
            l3_2 options) {
        // appKey and testDeviceId fill the base constructor's last two String slots. Swapping them
        // would compile but mix the values.
        super(context, adFormat, serverParameters, mediationExtras, isTesting, gpsLocation,
                chPreference, maxAdContentRating, appKey, testDeviceId);
    }
}
