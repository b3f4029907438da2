/*
 * Loads a Facebook Audience Network banner into a layout and shows it in place of a placeholder
 * text once an ad arrives. loadBannerAd finds the container and placeholder inside the given view,
 * builds a new AdView and starts the load. When the ad loads, the listener hides the placeholder
 * and makes the banner the container's only child. All of this runs on the UI thread, and nothing
 * happens if the activity is already finishing.
 */
package com.selvania.lite.OnlineHDvideo.studio;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

final class AdBannerHelper {


    /**
     * Each call to loadBannerAd overwrites all four static fields with that call's views and
     * banner.
     */
    static TextView placeholderText;
    static RelativeLayout adContainer;
    static AdView adView;
    static View rootView;

    public static void loadBannerAd(final AppCompatActivity activity, final View view) {

        if (activity.isFinishing()) {
            return;
        }

        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it, so view lookups and AdView creation always happen there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer = view.findViewById(R.id.relative_ad);
                placeholderText = view.findViewById(R.id.placeholder_txt);
                rootView = view;

                AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
                adView = new AdView(activity, activity.getString(R.string.fab_banner_id), AdSize.BANNER_HEIGHT_50);
                // The load callback keeps this call's own views, whatever a later call stores.
                final TextView placeholder = placeholderText;
                final RelativeLayout container = adContainer;
                final AdView banner = adView;

                adView.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {
                        super.onError(ad, error);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);

                        placeholder.setVisibility(View.GONE);
                        // Clearing first leaves this banner as the only child, even if an earlier
                        // call already added one.
                        container.removeAllViews();
                        container.addView(banner);
                    }
                });

                adView.loadAd();
            }
        });
    }
}
