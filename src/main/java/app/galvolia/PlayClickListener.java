/*
 * Handles a tap on a player row's overlay. It records the tapped item's URL and row on the shared
 * adapter, then either schedules an interstitial or starts playback at once. An ad is due when
 * adCounter is a multiple of scrollInterval, and loadingAd keeps a second ad-due tap from
 * scheduling another ad while one is pending.
 */
package app.galvolia;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import model.mainmodel.DashBoardPojoWeAfrican;

final class PlayClickListener implements View.OnClickListener {
    final PlayerFeedAdapter adapter;
    final DashBoardPojoWeAfrican.FeedItem feedItem;
    final PlayerFeedAdapter.PlayerViewHolder holder;


    PlayClickListener(PlayerFeedAdapter adapter, DashBoardPojoWeAfrican.FeedItem feedItem, PlayerFeedAdapter.PlayerViewHolder holder) {
        this.adapter = adapter;
        this.feedItem = feedItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        adapter.currentUrl = feedItem.videoUrl;

        adapter.currentHolder = holder;
        AppCompatActivity activity;
        // With scrollInterval 4 and adCounter starting at 1, the first three taps play directly
        // and raise the counter to 4, so the fourth tap takes the ad path. Each playback start
        // then raises the counter again.
        if (adapter.adCounter % adapter.scrollInterval == 0) {
            if (!adapter.loadingAd) {
                adapter.loadingAd = true;

                adapter.currentHolder.adContainer.setVisibility(View.VISIBLE);

                // ShowInterstitialRunnable receives this listener and runs 200 ms later on the
                // thread that created this Handler, which is the UI thread for a click.
                new Handler().postDelayed(
                        new ShowInterstitialRunnable(this), 200);
            }
        } else {
            // The adapter's context is cast here, so the adapter must have been built from an
            // AppCompatActivity.
            activity = (AppCompatActivity) adapter.context;
            if ((activity != null) && (!activity.isFinishing())) {
                activity.runOnUiThread(new StartPlaybackRunnable(adapter));

            }
        }
    }

}
