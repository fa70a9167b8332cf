package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Callback of a mediated ad that receives an error through {@link #b}.
 *
 * @param <MediationAdT> The wrapped mediation ad object.
 * @param <MediationAdCallbackT> The ad callback type of the mediation ad object.
 */
@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {

    /**
     * @param adError The error object.
     */
    void b(@RecentlyNonNull q2.a_2 adError);
}
