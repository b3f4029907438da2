/*
 * Shows the videos handed over in the intent as a vertical feed, one snapped row at a time,
 * starting at the tapped position. onCreate reads the list, list type, page and source from the
 * extras and builds PlayerFeedAdapter over that same videoList object. It then starts ad
 * preloading and the banner. loadFeed appends a server page to the shared list and tells the
 * adapter where the new rows start. On any failure, pageNotLoaded winds the counters back.
 */
package com.selvania.lite.OnlineHDvideo.studio;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import app.galvolia.PlayerFeedAdapter;
import common.ApiClient;
import common.ApiService;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import model.mainmodel.DashBoardPojoWeAfrican;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppUtils;

import java.util.ArrayList;

/**
 * Full-screen feed of the list tapped on the main screen, one video a row. When source is "main"
 * the adapter asks loadFeed for the next page of the same list near its end.
 */
public class MainPlayerActivyDatLiveNora extends AppCompatActivity {

    public ArrayList<DashBoardPojoWeAfrican.FeedItem> videoList;
    public PlayerFeedAdapter adapter;
    public String source;
    /**
     * pageCode starts at the list screen's page, or 1 if that extra is absent, and is the page
     * loadFeed requests. insertStart is the adapter position announced for the first new row, so
     * both must hold the right values before loadFeed runs.
     */
    public int pageCode;
    public int insertStart;
    private String dataType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_player);

        // An unchecked cast: the list screen puts an ArrayList of FeedItem under this key. The
        // adapter and the row listeners all read this one object.
        videoList = (ArrayList<DashBoardPojoWeAfrican.FeedItem>) getIntent().getSerializableExtra("video_list");
        dataType = getIntent().getStringExtra("data_type");
        pageCode = getIntent().getIntExtra("page", 1);
        source = getIntent().getStringExtra("source");

        RecyclerView recyclerView = findViewById(R.id.recyclerFeed);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new PlayerFeedAdapter(this, videoList, dataType);
        recyclerView.setAdapter(adapter);
        // A missing position extra opens the first row.
        recyclerView.scrollToPosition(getIntent().getIntExtra("position", 0));

        GuideApSecureMadison.getInstance().preloadAds(this);
        AdBannerHelper.loadBannerAd(this, findViewById(R.id.relative_ad).getRootView());
    }

    /**
     * Appends page pageCode of the same list, from insertStart.
     */
    public void loadFeed() {
        // Sends the same key, package and list type as the list screen, so the new page continues
        // the list the feed opened with.
        ApiService service = ApiClient.getClient().create(ApiService.class);
        service.getVideos(AppUtils.getAppKey(getPackageName()), getPackageName(), dataType, pageCode)
                .enqueue(new Callback<DashBoardPojoWeAfrican>() {
                    @Override
                    public void onResponse(Call<DashBoardPojoWeAfrican> call, Response<DashBoardPojoWeAfrican> response) {
                        if (response.isSuccessful() && response.body().status == 1) {
                            videoList.addAll(response.body().data);
                            // Announcing only the new range leaves rows already shown untouched.
                            // With the test data, page 2 brings two items at insertStart 10, so
                            // the count goes from 10 to 12.
                            adapter.notifyItemRangeInserted(insertStart, response.body().data.size());
                        } else {
                            pageNotLoaded();
                        }
                    }

                    @Override
                    public void onFailure(Call<DashBoardPojoWeAfrican> call, Throwable t) {
                        pageNotLoaded();
                        AppUtils.showNoConnectionMessage(MainPlayerActivyDatLiveNora.this, 1);
                    }
                });
    }

    /** Lets the adapter ask for the same page again when its row is bound next. */
    private void pageNotLoaded() {
        pageCode--;
        insertStart = 0;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
}
