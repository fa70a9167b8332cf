package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * Stand-in for the ads SDK's base mediation configuration: it keeps the settings it is given.
 */
public class MediationAdConfiguration {
    /**
     * The SDK's class exposes its settings through getters such as getServerParameters and
     * getMediationExtras; here they are public final fields.
     */
    public final Context context;
    public final String adFormat;
    public final Bundle serverParameters;
    public final Bundle mediationExtras;
    public final boolean isTesting;
    public final Location location;
    public final int chPreference;
    public final int maxAdContentRating;
    public final String firstText;
    public final String secondText;

    public MediationAdConfiguration(Context context, String adFormat, Bundle serverParameters, Bundle mediationExtras,
               boolean isTesting, Location location, int chPreference, int maxAdContentRating,
               String firstText, String secondText) {
        this.context = context;
        this.adFormat = adFormat;
        this.serverParameters = serverParameters;
        this.mediationExtras = mediationExtras;
        this.isTesting = isTesting;
        this.location = location;
        this.chPreference = chPreference;
        this.maxAdContentRating = maxAdContentRating;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
