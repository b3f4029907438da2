/*
 * Exercises the main screen ActivityVideoListSophia against the local server. Its pager holds two
 * video lists, each filled by a VideoListFragment, with "all" at index 0. Tests wait with
 * loopUntil until both lists have rows, then check the tabs and title, the loading row, the
 * no-connection path, the intent a row tap sends, and the view-count format.
 */
package com.selvania.lite.OnlineHDvideo.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fragment.VideoListFragment;
import model.mainmodel.DashBoardPojoWeAfrican;
import server.VideoServer;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private VideoServer server;
    private ActivityVideoListSophia main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView list(int page) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        return (RecyclerView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private void openMainScreen() throws InterruptedException {
        main = Robolectric.buildActivity(ActivityVideoListSophia.class).setup().get();
        // More than two children on each list means the loading row has been replaced by real
        // rows.
        AppTestSupport.loopUntil(() -> list(0) != null && list(1) != null
                && list(0).getChildCount() > 2 && list(1).getChildCount() > 2);
    }

    private static List<String> counts(RecyclerView list) {
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Rows 0 to 2 must be laid out, or findViewHolderForAdapterPosition returns null and
            // this throws.
            counts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtViewd)).getText().toString());
        }
        return counts;
    }

    @Test
    public void tabsAndSwipesSwitchPagesTintsAndTitle() throws Exception {
        openMainScreen();
        ViewPager pager = main.findViewById(R.id.viewPager);
        TextView home = main.findViewById(R.id.txtBottomHome);
        TextView popular = main.findViewById(R.id.txtBottomFollower);
        int selected = main.getResources().getColor(R.color.color_app_2);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, home.getCurrentTextColor());

        // The category tab moves the pager to page 1 and recolours the tabs: the selected one in
        // color_app_2, the other in black.
        main.findViewById(R.id.lienarModuleCategory).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, popular.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.black), home.getCurrentTextColor());

        // A swipe, done here with setCurrentItem, must restore the tint and set the home title
        // just as a tab tap does.
        pager.setCurrentItem(0);
        assertEquals("Bigoo Latest Videos", ((TextView) main.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals(selected, home.getCurrentTextColor());
    }

    @Test
    public void eachListShowsTheServersVideosForItsTypeAfterTheLoadingRow() throws Exception {
        main = Robolectric.buildActivity(ActivityVideoListSophia.class).setup().get();
        VideoListFragment fragment = new VideoListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("data_type", "all");
        fragment.setArguments(arguments);
        // commitNow runs the fragment's onCreate and onCreateView at once, so its load has started
        // and its view exists right after this call.
        main.getSupportFragmentManager().beginTransaction().add(fragment, "list").commitNow();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) fragment.getView()).getAdapter();
        // Before the response arrives, only the null loading row is there, with view type 999.
        assertEquals(1, adapter.getItemCount());
        assertEquals(999, adapter.getItemViewType(0));
        // Page 1 of "all" holds 10 items once the loading row is gone.
        AppTestSupport.loopUntil(() -> adapter.getItemCount() == 10);

        openMainScreen();
        // These strings depend on the server data file; the formatting behind them is checked
        // directly in viewCountsReadAsPeopleReadThem.
        assertEquals(Arrays.asList("1.5K", "999", "2.3M"), counts(list(0)));
        assertEquals(Arrays.asList("4.1B", "2.3M", "1.2M"), counts(list(1)));
    }

    @Test
    public void listDropsTheLoadingRowAndToastsWhenTheServerCantBeReached() throws Exception {
        // Stopping the server first makes every request fail, so each fragment takes its onFailure
        // path.
        server.stop();
        main = Robolectric.buildActivity(ActivityVideoListSophia.class).setup().get();
        // A count of 0 means the loading row was removed and nothing was added.
        AppTestSupport.loopUntil(() -> list(0) != null && list(0).getAdapter().getItemCount() == 0);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARowOpensThePlayerAtThatVideo() throws Exception {
        openMainScreen();
        // The click goes through the adapter's listener, which VideoListFragment set to start the
        // player.
        list(0).findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainPlayerActivyDatLiveNora.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("position", -1));
        assertEquals("all", next.getStringExtra("data_type"));
        assertEquals("main", next.getStringExtra("source"));
        List<DashBoardPojoWeAfrican.FeedItem> videos = (List<DashBoardPojoWeAfrican.FeedItem>) next.getSerializableExtra("video_list");
        assertEquals("2300000", videos.get(2).views);
        // The video URLs the server hands out begin with its own address.
        assertTrue(videos.get(2).videoUrl.startsWith(server.url()));
    }

    @Test
    public void viewCountsReadAsPeopleReadThem() {
        assertEquals("999", AppUtils.formatViewCount(999));
        // Whole units drop the decimal, so 1000 gives 1K rather than 1.0K.
        assertEquals("1K", AppUtils.formatViewCount(1000));
        assertEquals("1.5K", AppUtils.formatViewCount(1590));
        assertEquals("2.3M", AppUtils.formatViewCount(2300000));
        // 999999 is cut, not rounded, to 999.9K, so it never becomes 1M.
        assertEquals("999.9K", AppUtils.formatViewCount(999999));
        assertEquals("4.1B", AppUtils.formatViewCount(4100000000L));
        // There is no suffix above B, so 4100000000000 reads as 4100 billions.
        assertEquals("4100B", AppUtils.formatViewCount(4100000000000L));
    }
}
