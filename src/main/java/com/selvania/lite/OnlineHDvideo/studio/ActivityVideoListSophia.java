/*
 * Hosts two VideoListFragment pages in a ViewPager, "all" at index 0 and "popular" at index 1,
 * under a bottom bar with one tab layout per page. Swipes reach onPageSelected, which recolors the
 * tabs through updateTabs and sets the title; tab taps call updateTabs and setCurrentItem. Index 0
 * and 1 must mean the same page in the adapter, onClick and updateTabs. User id and access token
 * come from the "bigooguidevid" preferences in onCreate and again in every onResume, so a value
 * the splash screen wrote is picked up. As an ItemActionListener it ignores
 * onInterstitialFinished.
 */
package com.selvania.lite.OnlineHDvideo.studio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.galvolia.TabPagerAdapter;

import fragment.VideoListFragment;

import listener.ItemActionListener;

import com.ironsource.c.ab;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ActivityVideoListSophia extends AppCompatActivity implements View.OnClickListener, ItemActionListener{

    private ImageView closeButton;

    private VideoListFragment allVideosFragment,popularVideosFragment;
    private LinearLayout dashboardLayout;
    private LinearLayout categoryLayout;
    private ViewPager viewPager;
    /**
     * Set to this activity in onCreate, so interstitial callbacks reach onInterstitialFinished
     * here.
     */
    private ItemActionListener interstitialListener;
    private ImageView dashboardIcon;
    private ImageView categoryIcon;
    private TextView titleView;
    private TextView homeTab,followerTab;
    private long lastBackPressTime=0;
    private SharedPreferences prefs;
    private boolean isGettingToken=false;
    private String userId="";
    private String accessToken="";
    private String selectedDate = "";
    private int mYear = 0;
    private String isFrom = "";
    private String allVideosTitle="",trendingVideosTitle="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before the layout is set so that arriving at this screen uses these enter and
        // exit animations.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_main_pick_ava);

        homeTab = findViewById(R.id.txtBottomHome);
        followerTab = findViewById(R.id.txtBottomFollower);

        closeButton = findViewById(R.id.imgclose);



        viewPager = findViewById(R.id.viewPager);


        dashboardLayout = findViewById(R.id.linearMainDashBoard);
        categoryLayout = findViewById(R.id.lienarModuleCategory);

        dashboardIcon=findViewById(R.id.imgMainDashBoard);
        categoryIcon =findViewById(R.id.imgModuleCategory);


        titleView = findViewById(R.id.txtAppName);

        prefs = getSharedPreferences("bigooguidevid", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        // "x" stands in for each missing key, the same default used in onResume.
        accessToken = prefs.getString("extra_access_token", "x");

        interstitialListener = this;

        // Shown by the page listener: page 0 gets allVideosTitle, page 1 trendingVideosTitle.
        // onCreate never sets the title itself, so the layout's text stays until the first page
        // change.
        allVideosTitle = "Bigoo Latest Videos";
        trendingVideosTitle = "Bigoo Trending Videos";



        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());


        // Add All Tabs
        if (allVideosFragment == null) {

            allVideosFragment = new VideoListFragment();
            Bundle b = new Bundle();
            b.putString("data_type", "all");
            allVideosFragment.setArguments(b);

        }
        if (popularVideosFragment == null) {
            popularVideosFragment = new VideoListFragment();
            Bundle b = new Bundle();
            b.putString("data_type", "popular");
            popularVideosFragment.setArguments(b);
        }

            // Adding order fixes the page indices: allVideosFragment is page 0 and
            // popularVideosFragment page 1, matching the cases in onClick, updateTabs and the page
            // listener.
            adapter.addFragment(allVideosFragment, "0");
            adapter.addFragment(popularVideosFragment, "1");


        viewPager.setAdapter(adapter);

        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        viewPager.setOffscreenPageLimit(2);

        // The listener is not called for the starting page, so tab colors for page 0 are painted
        // here by hand.
        updateTabs(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);

                // Positions other than 0 and 1 leave the title unchanged; the adapter holds only
                // these two pages.
                if (position == 0){
                    titleView.setText(allVideosTitle);
                } else if (position == 1) {
                    titleView.setText(trendingVideosTitle);
                }
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });





        dashboardLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);



    }



    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Intent intent){


        super.onNewIntent(intent);



    }


    @Override
    public void onClick(View v) {
        // A tab tap repaints the tabs at once; when setCurrentItem actually changes the page,
        // onPageSelected repaints them again with the same result and also sets the title.
        switch (v.getId()) {
            case R.id.linearMainDashBoard:
                updateTabs(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.lienarModuleCategory:
                updateTabs(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.imgclose:
                // The close image behaves exactly like the system Back key.
                onBackPressed();
                break;

        }
    }




    /**
     * For 0 the dashboard icon and homeTab turn color_app_2 and the category icon and followerTab
     * turn black; 1 does the reverse. Any other value changes nothing.
     */
    private void updateTabs(int p) {
        switch (p) {
            case 0:
                dashboardIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.color_app_2), PorterDuff.Mode.SRC_IN);
                categoryIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.black), PorterDuff.Mode.SRC_IN);

                homeTab.setTextColor(getResources().getColor(R.color.color_app_2));
                followerTab.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                dashboardIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.black),  PorterDuff.Mode.SRC_IN);
                categoryIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.color_app_2), PorterDuff.Mode.SRC_IN);

                homeTab.setTextColor(getResources().getColor(R.color.black));
                followerTab.setTextColor(getResources().getColor(R.color.color_app_2));

                break;
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume because another screen may have written new values while this one
        // was paused; on an exception the previous values are kept and the trace is printed.
        try {
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");


        }catch (Exception e){
            e.printStackTrace();
        }
        ab.a().a(this);
    }



    @Override
    public void onPause() {
        super.onPause();
        // Paired with the ab.a().a(this) call in onResume.
        ab.a().b(this);
    }

    /**
     * Callback from GuideApSecureMadison.showInterstitialAd; the index is ignored and this screen
     * takes no action.
     */
    @Override
    public void onInterstitialFinished(int index) {
    }
}
