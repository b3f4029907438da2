/*
 * Drives the player feed under Robolectric against the local test server. Each test fetches page 1
 * of "all" through ApiClient, opens MainPlayerActivyDatLiveNora at row 1 and taps views in the
 * rows. Server callbacks, the player and ads only advance when the main looper runs, so waits go
 * through AppTestSupport.loopUntil, and layouts are forced by hand where no looper turn may pass.
 */
package app.galvolia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvania.lite.OnlineHDvideo.studio.AppTestSupport;
import com.selvania.lite.OnlineHDvideo.studio.MainPlayerActivyDatLiveNora;
import com.selvania.lite.OnlineHDvideo.studio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import common.ApiClient;
import common.ApiService;
import model.mainmodel.DashBoardPojoWeAfrican;
import server.VideoServer;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PlayerFeedTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private VideoServer server;
    private MainPlayerActivyDatLiveNora player;
    private RecyclerView feed;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server on a free port, and the new baseUrl makes ApiClient
        // rebuild its client.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the feed of page 1 of "all" at its second video, as the list screen does. */
    private void openFeed(String source) throws Exception {
        // execute runs the call synchronously on the test thread, so the feed starts with the same
        // 10 items the list screen would pass on.
        ArrayList<DashBoardPojoWeAfrican.FeedItem> videos = ApiClient.getClient().create(ApiService.class)
                .getVideos(AppUtils.getAppKey(app.getPackageName()), app.getPackageName(), "all", 1).execute().body().data;
        Intent intent = new Intent(app, MainPlayerActivyDatLiveNora.class).putExtra("video_list", videos)
                .putExtra("position", 1).putExtra("data_type", "all").putExtra("page", 1).putExtra("source", source);
        player = Robolectric.buildActivity(MainPlayerActivyDatLiveNora.class, intent).setup().get();
        feed = player.findViewById(R.id.recyclerFeed);
        // Rows are bound only after setup's layout and the scroll, so the test waits until
        // position 1 has a holder.
        AppTestSupport.loopUntil(() -> row(1) != null);
    }

    private PlayerFeedAdapter.PlayerViewHolder row(int position) {
        return (PlayerFeedAdapter.PlayerViewHolder) feed.findViewHolderForAdapterPosition(position);
    }

    /** Lays the feed out at once, with no turn of the looper in which a callback could land. */
    private void layOut() {
        feed.measure(View.MeasureSpec.makeMeasureSpec(feed.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(feed.getHeight(), View.MeasureSpec.EXACTLY));
        feed.layout(feed.getLeft(), feed.getTop(), feed.getRight(), feed.getBottom());
    }

    private void assertPlays(PlayerFeedAdapter.PlayerViewHolder row) throws InterruptedException {
        // Checks that the one player on the adapter plays this row's own URL, not just any video,
        // since all rows share it.
        AppTestSupport.loopUntil(() -> row.loadingBar.getVisibility() == View.GONE && row.playerView.getVisibility() == View.VISIBLE);
        assertTrue(player.adapter.player.isPlaying());
        assertEquals(player.videoList.get(row.getAdapterPosition()).videoUrl,
                player.adapter.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(View.GONE, row.thumbnail.getVisibility());
    }

    @Test
    public void tappingARowPlaysItsVideo() throws Exception {
        openFeed("main");
        row(1).overlay.performClick();
        assertPlays(row(1));
    }

    @Test
    public void tappingAnotherRowBeforeTheFirstStartsPlaysItAndStopsTheFirst() throws Exception {
        openFeed("main");
        PlayerFeedAdapter.PlayerViewHolder first = row(1);
        // The looper is not run after this tap, so the first video has not started when the second
        // row is tapped.
        first.overlay.performClick();
        feed.scrollToPosition(2);
        // layOut binds row 2 without turning the looper, which keeps the first play from
        // progressing in between.
        layOut();
        row(2).overlay.performClick();

        assertPlays(row(2));
        assertEquals(View.VISIBLE, first.overlay.getVisibility());
        assertEquals(View.GONE, first.loadingBar.getVisibility());
        assertEquals(View.GONE, first.playerView.getVisibility());
    }

    @Test
    public void everyFourthPlayGoesThroughTheInterstitialAndStillPlays() throws Exception {
        // A scroll_cnt of 4 in these preferences makes every fourth play wait for an interstitial.
        app.getSharedPreferences("bigooguidevid", Context.MODE_PRIVATE).edit().putInt("scroll_cnt", 4).apply();
        openFeed("main");
        PlayerFeedAdapter.PlayerViewHolder row = row(1);
        for (int play = 1; play <= 3; play++) {
            row.overlay.performClick();
        }
        assertEquals(View.GONE, row.adContainer.getVisibility());

        row.overlay.performClick();
        // The counter still reads 4 here; it reaches 5 only after the ad path hands control back,
        // and that needs the looper to run.
        assertTrue(player.adapter.loadingAd);
        assertEquals(View.VISIBLE, row.adContainer.getVisibility());
        assertEquals(4, player.adapter.adCounter);
        // With no ad ready the interstitial hands back at once, as AppStartTest shows, after which
        // the counter moves on and the held video plays.
        AppTestSupport.loopUntil(() -> player.adapter.adCounter == 5);
        assertPlays(row);
        assertEquals(false, player.adapter.loadingAd);
        assertEquals(View.GONE, row.adContainer.getVisibility());
    }

    @Test
    public void bindingTheSecondToLastRowAppendsTheNextPageOnlyFromTheMainList() throws Exception {
        openFeed("main");
        // Position 8 of 10 is the second-to-last row; binding it makes the adapter request page 2.
        feed.scrollToPosition(8);
        layOut();
        // the row is bound again before the next page arrives
        player.adapter.notifyItemChanged(8);
        layOut();
        // Page 2 adds two rows. If the second bind had fetched again, the count would pass 12, and
        // the checks after the idle rule that out.
        AppTestSupport.loopUntil(() -> player.videoList.size() == 12);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, player.pageCode);
        // Position 10 is the first row of page 2, and views holds the server's raw string, not the
        // formatted count.
        assertEquals("15400", player.videoList.get(10).views);
        assertEquals(12, player.adapter.getItemCount());

        // A feed opened from any source other than "main" never pages, so scrolling to row 8
        // leaves 10 items and page 1.
        openFeed("search");
        feed.scrollToPosition(8);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, player.pageCode);
        assertEquals(10, player.videoList.size());
    }

    @Test
    public void rowButtonsShareDownloadAndClose() throws Exception {
        openFeed("main");
        String videoUrl = player.videoList.get(1).videoUrl;

        row(1).whatsappButton.performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(videoUrl, share.getStringExtra(Intent.EXTRA_TEXT));
        // From here on, startActivity throws ActivityNotFoundException for intents nothing
        // resolves, which the WhatsApp listener turns into its toast.
        shadowOf(app).checkActivities(true);
        row(1).whatsappButton.performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());

        row(1).downloadButton.performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(videoUrl, shadowOf(request).getUri().toString());
        // The file name is the video URL's last path segment, clip2.mp4 for row 1 of the test
        // data.
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/clip2.mp4"));
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());

        row(1).backButton.performClick();
        assertTrue(player.isFinishing());
    }
}
