/*
 * Binds feed items to full-height player rows and loader rows. It also holds the state that the
 * row click listeners and StartPlaybackRunnable read and write: the current URL and row, the ad
 * counter, the ad interval and the loadingAd flag. Binding a player row attaches its four button
 * listeners. A play tap either starts playback or schedules an interstitial, and when that
 * interstitial finishes, control returns here to start playback and clear loadingAd. Binding the
 * row just before the end of the list also asks the hosting activity for the next page of items.
 */
package app.galvolia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selvania.lite.OnlineHDvideo.studio.GuideApSecureMadison;
import com.selvania.lite.OnlineHDvideo.studio.MainPlayerActivyDatLiveNora;
import com.selvania.lite.OnlineHDvideo.studio.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import listener.ItemActionListener;
import utils.AppUtils;
import exocustom.ExoPlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.mainmodel.DashBoardPojoWeAfrican;

/**
 * Full-screen video feed. One player is shared by every row, and the adapter is its own
 * interstitial callback, so ad results arrive in onInterstitialFinished.
 */
public final class PlayerFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemActionListener {

    /**
     * Built once in the constructor and handed to each row's player view when playback starts in
     * that row.
     */
    final SimpleExoPlayer player;
    final Context context;
    private List<DashBoardPojoWeAfrican.FeedItem> items = new ArrayList<>();
    private String category = "";
    /**
     * Starts at 1 and rises by one on every playback start. A play tap made when it is a multiple
     * of scrollInterval shows an ad first.
     */
    int adCounter = 1;
    /**
     * Read once in the constructor from the stored "scroll_cnt" value, or 4 when that key is
     * absent.
     */
    final int scrollInterval;
    /**
     * Maps each bound position to the holder last bound there. A recycled holder stays stored
     * under every position it has served.
     */
    private final HashMap<Integer, RecyclerView.ViewHolder> holders = new HashMap<>();
    public PlayerEventListener listener;
    final ItemActionListener callback;
    /**
     * Set by PlayClickListener when an ad is requested and cleared only after a status-12 finish.
     * While it is true, an ad-due tap does nothing at all.
     */
    boolean loadingAd = false;
    private final MainPlayerActivyDatLiveNora activity;
    private SharedPreferences prefs;
    /**
     * Written by PlayClickListener on every play tap and read by StartPlaybackRunnable when it
     * runs, so playback goes to the last tapped row.
     */
    String currentUrl;
    PlayerViewHolder currentHolder;




    public PlayerFeedAdapter(final Context context, List<DashBoardPojoWeAfrican.FeedItem> itemList, String title) {
        // This cast throws ClassCastException unless context is a MainPlayerActivyDatLiveNora, so
        // the adapter can only be hosted by that activity.
        activity = (MainPlayerActivyDatLiveNora) context;
        this.context = context;
        this.items = itemList;
        category = title;
        this.callback = this;
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        player = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context)).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();
        // Playback stops at the end of a video instead of looping.
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        prefs = context.getSharedPreferences("bigooguidevid", Context.MODE_PRIVATE);
        scrollInterval = prefs.getInt("scroll_cnt", 4);

    }

    @Override
    public void onInterstitialFinished(int status) {
        // Only status 12 is acted on; ShowInterstitialRunnable passes that value when it shows the
        // interstitial. Any other status is ignored and leaves loadingAd as it was.
        if ((status == 12) && (context != null)) {
            AppCompatActivity activity = (AppCompatActivity) context;
            if (!activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Ads are preloaded for the next time before playback is queued. The inner
                        // runOnUiThread runs its runnable immediately, because this code is
                        // already on the UI thread.
                        GuideApSecureMadison.getInstance().preloadAds(activity);
                        if ((activity != null) && (!activity.isFinishing())) {
                            activity.runOnUiThread(new StartPlaybackRunnable(PlayerFeedAdapter.this));

                        }

                        // Clearing the flag after playback is queued lets the next ad-due tap
                        // request an ad again.
                        loadingAd = false;
                    }
                });
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View videoLayout = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.row_detail_video_player_heron_emma, parent, false);
                return new PlayerViewHolder(videoLayout);
            case 999:
                View progressLoaderLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_progress_loader_falcon_amelia, parent, false);
                return new LoaderViewHolder(progressLoaderLayout);
            default:
                return null;
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        holders.put(position, holder);
        // The item is read before the type check, so a loader row reads its null entry here too.
        final DashBoardPojoWeAfrican.FeedItem feedItem = items.get(holder.getAdapterPosition());
        if (holder instanceof PlayerViewHolder) {


            // Binding the second-to-last row requests the next page, but only when the activity's
            // source is "main". With 20 items, binding position 18 bumps pageCode and records the
            // activity adapter's count as insertStart. While insertStart holds the current count
            // that page is on its way, so binding the row again requests no other page.
            if (holder.getAdapterPosition() == (items.size() - 2)) {

                if (activity != null) {
                    // source is dereferenced here, so it must be non-null whenever the paging row
                    // is bound.
                    if (activity.source.equalsIgnoreCase("main") && activity.insertStart != items.size()) {
                        boolean connected = AppUtils.isNetworkAvailable(activity);
                        if (connected) {

                            activity.pageCode++;

                            activity.insertStart = activity.adapter.getItemCount();
                            activity.loadFeed();

                        } else {
                            // Without a connection, pageCode and insertStart stay unchanged, so
                            // binding this row again later retries the request.
                            AppUtils.showNoConnectionMessage(activity, 1);
                        }
                    }

                }


            }

            ((PlayerViewHolder) holder).thumbnail.setVisibility(View.VISIBLE);
            // A URL that is blank after trimming hides the thumbnail instead of showing the gray
            // placeholder.
            if (!feedItem.imageUrl.trim().equalsIgnoreCase(""))
                Glide.with(context).load(feedItem.imageUrl.trim())
                        .placeholder(R.drawable.default_gray_image_media_abigail).error(R.drawable.default_gray_image_media_abigail).fallback(R.drawable.default_gray_image_media_abigail).into(((PlayerViewHolder) holder).thumbnail);
            else
                ((PlayerViewHolder) holder).thumbnail.setVisibility(View.GONE);


            ((PlayerViewHolder) holder).whatsappButton.setOnClickListener(new WhatsappClickListener(this,holder));



            ((PlayerViewHolder) holder).downloadButton.setOnClickListener(new DownloadClickListener(this,holder));

            ((PlayerViewHolder) holder).backButton.setOnClickListener(new BackClickListener(this,holder));
            ((PlayerViewHolder) holder).overlay.setOnClickListener(new PlayClickListener(this,feedItem, ((PlayerViewHolder) holder)));

        }

    }



    @Override
    public int getItemViewType(int position) {

        if (prefs == null)
            prefs = context.getSharedPreferences("bigooguidevid", Context.MODE_PRIVATE);


        final DashBoardPojoWeAfrican.FeedItem videoItem = items.get(position);

        // A null entry becomes a loader row (type 999), and any other item becomes a player row
        // (type 1).
        return videoItem == null ? 999 : 1;
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions, matching GalvoLiaAdapter, so an id follows the slot rather than the
        // item.
        return i;
    }


    /**
     * This holder is an inner (non-static) class because its constructor reads the adapter's
     * context to tint the loading bar with the primary light color.
     */
    final class PlayerViewHolder extends RecyclerView.ViewHolder {
        final ImageView downloadButton;
        final ImageView videoImage;
        final ImageView thumbnail;
        final ImageView whatsappButton;
        final ExoPlayerView playerView;
        final RelativeLayout adContainer;
        final ProgressBar loadingBar;

        final View overlay;
        final ImageView backButton;

        PlayerViewHolder(View v) {
            super(v);

            adContainer = v.findViewById(R.id.sampleAdplace);
            loadingBar = v.findViewById(R.id.videoloadProgress);
            overlay = v.findViewById(R.id.viewVideoTopOverLay);
            playerView = v.findViewById(R.id.youtube_player_view);
            loadingBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.colorPrimaryLight), PorterDuff.Mode.SRC_IN);
            videoImage = v.findViewById(R.id.imgVideo);
            backButton = v.findViewById(R.id.imgBack);
            whatsappButton = v.findViewById(R.id.imgWhstappnew);
            downloadButton = v.findViewById(R.id.imgDownload);
            thumbnail = v.findViewById(R.id.imgMainImage);

        }
    }


    static final class LoaderViewHolder extends RecyclerView.ViewHolder {
        LoaderViewHolder(View v) {
            super(v);
        }
    }
    /**
     * Takes a row position and an event code, and the public listener field holds the instance.
     */
    public interface PlayerEventListener {

        void onPlayerEvent(int position, int eventCode);
    }

}
