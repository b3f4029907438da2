/*
 * Binds the shared SimpleExoPlayer to this view's surface when the thumbnail is tapped and relays
 * the player's events to playbackListener. Each play tags its MediaItem with this view. When the
 * player moves to an item that carries another tag, this view drops its listener and reports a
 * stop. The host must set player and playbackListener before any tap, since play and the callbacks
 * use both without checks.
 */
package exocustom;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.selvania.lite.OnlineHDvideo.studio.R;

/**
 * Plays videoId on its own surface with the player handed in, when its thumbnail is clicked. All
 * fields must be set before that. playerMode 2 is the native player, the only one here, so the
 * web player's fields (playerKey, playerPageUrl) are not used. When another view takes the shared
 * player, this one stops listening and reports its playback stopped.
 */
public class ExoPlayerView extends FrameLayout implements Player.Listener {

    public String playerKey;
    public String videoId;
    public String playerPageUrl;
    public int playerMode;
    public PlaybackListener playbackListener;
    public Activity hostActivity;
    public Fragment hostFragment;
    public SimpleExoPlayer player;

    private final SurfaceView surfaceView;

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_exo_player, this);
        surfaceView = findViewById(R.id.video_surface);
        findViewById(R.id.video_thumbnail_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
    }

    private void play() {
        player.addListener(this);
        player.setVideoSurfaceView(surfaceView);
        // The tag is how onMediaItemTransition later tells this view's own item from one set by
        // another view sharing the same player.
        player.setMediaItem(new MediaItem.Builder().setUri(videoId).setTag(this).build());
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // A null item means the playlist was cleared. In either case this view no longer owns
        // playback, and removing the listener stops it hearing the new owner's events.
        if (mediaItem == null || mediaItem.playbackProperties.tag != this) {
            player.removeListener(this);
            playbackListener.onPlaybackStopped();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            playbackListener.onPlaybackStarted();
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Only STATE_ENDED counts as a stop; buffering and idle states are not reported.
        if (state == Player.STATE_ENDED) {
            playbackListener.onPlaybackStopped();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        playbackListener.onPlaybackStopped();
    }
}
