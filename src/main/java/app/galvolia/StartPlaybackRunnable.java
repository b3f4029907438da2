/*
 * Starts video playback in the row most recently tapped, as recorded on the adapter. It counts the
 * start toward the ad interval, swaps the overlay and image for the loading bar, and sets up the
 * row's player view with the extracted video id and the adapter's shared player. It then triggers
 * that view by clicking its thumbnail. Its PlaybackListener reveals the player when playback
 * starts and restores the overlay, image and thumbnail when playback stops. PlayClickListener and
 * PlayerFeedAdapter both post it through runOnUiThread, because it changes views directly.
 */
package app.galvolia;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.selvania.lite.OnlineHDvideo.studio.R;

import exocustom.ExoPlayerView;
import exocustom.PlaybackListener;
import utils.AppUtils;

final class StartPlaybackRunnable implements Runnable {
    final PlayerFeedAdapter adapter;

    StartPlaybackRunnable(PlayerFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {

        // The counter rises before playback begins, so the next tap's modulo check already counts
        // this start.
        adapter.adCounter++;
        adapter.currentHolder.overlay.setVisibility(View.GONE);
        adapter.currentHolder.loadingBar.setVisibility(View.VISIBLE);
        adapter.currentHolder.videoImage.setVisibility(View.GONE);

        // The id is derived from the URL that was stored by the latest play tap, not from the
        // row's bound item.
        final String videoId = AppUtils.extractVideoId(adapter.currentUrl);

        ExoPlayerView playerView = adapter.currentHolder.playerView;
        // The callbacks change the row tapped now, even if another row is tapped before they fire.
        final PlayerFeedAdapter.PlayerViewHolder holder = adapter.currentHolder;
        PlaybackListener playbackListener = new PlaybackListener() {
            @Override
            public void onPlaybackStarted() {

                holder.playerView.setVisibility(View.VISIBLE);
                holder.thumbnail.setVisibility(View.GONE);
                holder.loadingBar.setVisibility(View.GONE);

            }

            @Override
            public void onPlaybackStopped() {
                holder.videoImage.setVisibility(View.VISIBLE);
                holder.overlay.setVisibility(View.VISIBLE);
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.playerView.setVisibility(View.GONE);
                holder.loadingBar.setVisibility(View.GONE);

            }
        };
        // The player view is given this activity as its host, so the adapter's context must be an
        // AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) adapter.context;

        // configure the player view, then start it through its thumbnail click
        playerView.playerKey = "";
        playerView.videoId = videoId;
        playerView.playerPageUrl = "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html";
        playerView.playerMode = 2;
        playerView.playbackListener = playbackListener;
        playerView.hostActivity = activity;
        playerView.hostFragment = null;
        playerView.player = adapter.player;

        // The thumbnail's click starts the view with the fields above, so every one of them must
        // be set before this call.
        playerView.findViewById(R.id.video_thumbnail_image).callOnClick();


    }
}
