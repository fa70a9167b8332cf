package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Mediation configuration that hands its settings to the base configuration.
 */
@ParametersAreNonnullByDefault
public class c_2 extends a_2 {

    public c_2(@RecentlyNonNull Context context,
                             @RecentlyNonNull String adFormat,
                             @RecentlyNonNull Bundle serverParameters,
                             @RecentlyNonNull Bundle mediationExtras,
                             boolean isTesting,
                             Location gpsLocation,
                             int chPreference,
                             int maxAdContentRating,
                             @RecentlyNonNull String contentUrl,
                             q2.e_2 options,
                             @RecentlyNonNull String mediationTag) {
        // The order must match the a_2 constructor. contentUrl and mediationTag fill its last two
        // slots, and both are Strings, so swapping them would still compile.
        super(context, adFormat, serverParameters, mediationExtras, isTesting, gpsLocation,
                chPreference, maxAdContentRating, contentUrl, mediationTag);
    }
}
