/*
 * Runs for PlayClickListener when a play is due an ad. It reaches the current row and the callback
 * through that listener's adapter, so adapter.currentHolder must be set before it runs.
 */
package app.galvolia;

import android.view.View;

import com.selvania.lite.OnlineHDvideo.studio.GuideApSecureMadison;

/**
 * Hides the ad container and shows the interstitial. Status 12 is the value onInterstitialFinished
 * waits for before starting playback.
 */
final class ShowInterstitialRunnable implements Runnable {
    final PlayClickListener playClickListener;

    ShowInterstitialRunnable(PlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    @Override
    public void run() {
        playClickListener.adapter.currentHolder.adContainer.setVisibility(View.GONE);

        GuideApSecureMadison.getInstance().showInterstitialAd(12, playClickListener.adapter.callback);


    }
}
