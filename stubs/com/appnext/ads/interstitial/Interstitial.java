/*
 * Stand-in for the Appnext interstitial, which is not rebuilt here: no ad ever fills. A load
 * reports its error later on the main thread, to the error callback set by then.
 */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {

    private OnAdError onAdError;

    public Interstitial(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void loadAd() {
        reportError("No Ads");
    }

    public void showAd() {
        reportError("Ad not ready");
    }

    private void reportError(final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onAdError != null) {
                    onAdError.adError(error);
                }
            }
        });
    }

    /**
     * The loaded, opened, clicked and closed callbacks are dropped here, whereas Appnext's
     * interstitial calls them as an ad loads, shows, is clicked and closes.
     */
    public void setOnAdLoadedCallback(OnAdLoaded callback) {
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }
}
