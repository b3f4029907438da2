package app.galvolia;

import android.view.View;

import com.selvania.lite.OnlineHDvideo.studio.GuideApSecureMadison;

/**
 * Hides the ad container and shows the interstitial. Status 12 is the value onPageFinished
 * waits for before starting playback.
 */
final class HideOverlayRunnable implements Runnable {
    final PlayClickListener playClickListener;

    HideOverlayRunnable(PlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    @Override
    public void run() {
        playClickListener.adapter.currentHolder.adContainer.setVisibility(View.GONE);

        GuideApSecureMadison.getInstance().showInterstitialAd(12, playClickListener.adapter.callback);


    }
}
