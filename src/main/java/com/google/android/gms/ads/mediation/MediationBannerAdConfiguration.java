/*
 * Banner form of the mediation configuration: its constructor passes the context, format,
 * parameter bundles, test flag, location, preference and rating on to the base configuration, with
 * contentUrl and mediationTag as the base class's two trailing Strings. AdsTest reads the ten base
 * fields back and checks them in this order.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdSize;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Mediation configuration that hands its settings to the base configuration.
 */
@ParametersAreNonnullByDefault
public class MediationBannerAdConfiguration extends MediationAdConfiguration {

    /**
     * options is accepted here but is not among the values passed to super, and gpsLocation
     * carries no non-null marker, so null is allowed for it. The test gives every slot a distinct
     * value, so a swapped pair would show up as a different list.
     */
    public MediationBannerAdConfiguration(@RecentlyNonNull Context context,
                             @RecentlyNonNull String adFormat,
                             @RecentlyNonNull Bundle serverParameters,
                             @RecentlyNonNull Bundle mediationExtras,
                             boolean isTesting,
                             Location gpsLocation,
                             int chPreference,
                             int maxAdContentRating,
                             @RecentlyNonNull String contentUrl,
                             AdSize options,
                             @RecentlyNonNull String mediationTag) {
        // The order must match the MediationAdConfiguration constructor. contentUrl and mediationTag fill its last two
        // slots, and both are Strings, so swapping them would still compile.
        super(context, adFormat, serverParameters, mediationExtras, isTesting, gpsLocation,
                chPreference, maxAdContentRating, contentUrl, mediationTag);
    }
}
