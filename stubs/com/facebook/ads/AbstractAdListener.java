/* Stand-in for Facebook Audience Network's listener base class. */
package com.facebook.ads;

/**
 * Has only onError and onAdLoaded, whereas the real base class also offers empty onAdClicked and
 * onLoggingImpression.
 */
public abstract class AbstractAdListener {

    public void onError(Ad ad, AdError error) {
    }

    public void onAdLoaded(Ad ad) {
    }
}
