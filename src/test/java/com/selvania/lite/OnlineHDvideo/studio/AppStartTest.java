/*
 * Runs the app object and the ad helpers under Robolectric, where no ad network fills, so every ad
 * path must end in its fallback. The load flags must come back, the interstitial callback must run
 * at once, and the banner placeholder must stay. An empty player activity serves as the host these
 * calls need.
 */
package com.selvania.lite.OnlineHDvideo.studio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final GuideApSecureMadison app = GuideApSecureMadison.getInstance();

    private MainPlayerActivyDatLiveNora openEmptyPlayer() {
        // An empty list lets the player activity start without touching the server, and its
        // onCreate already runs preloadAds and the banner load.
        Intent intent = new Intent(app, MainPlayerActivyDatLiveNora.class).putExtra("video_list", new ArrayList<>());
        return Robolectric.buildActivity(MainPlayerActivyDatLiveNora.class, intent).setup().get();
    }

    @Test
    public void appStartsFromTheManifest() {
        assertSame(RuntimeEnvironment.getApplication(), app);
    }

    @Test
    public void preloadAdsFreesBothLoadFlagsOnceNothingFills() {
        MainPlayerActivyDatLiveNora activity = openEmptyPlayer();

        app.preloadAds(activity);
        // Both flags stay cleared while loads are in flight and are set again only after the main
        // looper runs the no-fill callbacks.
        assertFalse(app.canLoadAppnextAd);
        assertFalse(app.canLoadIronSourceAd);
        shadowOf(getMainLooper()).idle();
        assertTrue(app.canLoadAppnextAd);
        assertTrue(app.canLoadIronSourceAd);
    }

    @Test
    public void showInterstitialAdWithNoAdReadyHandsBackAtOnce() {
        app.preloadAds(openEmptyPlayer());
        shadowOf(getMainLooper()).idle();
        int[] finished = {-1};

        app.showInterstitialAd(12, index -> finished[0] = index);
        // The callback ran synchronously inside showInterstitialAd, before any looper turn, and
        // received the same index that was passed in.
        assertEquals(12, finished[0]);
    }

    @Test
    public void bannerPlaceholderStaysWhenNoBannerLoads() {
        MainPlayerActivyDatLiveNora activity = openEmptyPlayer();
        shadowOf(getMainLooper()).idle();

        assertNotNull(AdBannerHelper.adView);
        View placeholder = activity.findViewById(R.id.placeholder_txt);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        ViewGroup container = activity.findViewById(R.id.relative_ad);
        // The container holds only the placeholder, so no ad view was added beside it.
        assertEquals(1, container.getChildCount());
        assertSame(placeholder, container.getChildAt(0));
    }
}
