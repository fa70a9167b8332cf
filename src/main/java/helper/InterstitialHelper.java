package helper;

/**
 * Held by the main screen for its interstitials, which it shows through InterstitialAds.
 */
public class InterstitialHelper {
}
