/*
 * Callbacks ExoPlayerView uses to tell its host when its video starts playing and when it stops.
 */
package exocustom;

public interface PlaybackListener {

    void onPlaybackStarted();

    void onPlaybackStopped();
}
