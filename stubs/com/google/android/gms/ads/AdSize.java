package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's size of a banner ad.
 */
public class AdSize {
}
