package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdError;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Callback of a mediated ad that receives an error through {@link #onFailure}.
 *
 * @param <MediationAdT> The wrapped mediation ad object.
 * @param <MediationAdCallbackT> The ad callback type of the mediation ad object.
 */
@ParametersAreNonnullByDefault
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {

    /**
     * @param adError The error object.
     */
    void onFailure(@RecentlyNonNull AdError adError);
}
