/*
 * Binds a list of feed items to a RecyclerView as image tiles with a view count, and shows a
 * loader row wherever the list holds null. getItemViewType picks type 1 for a real item and 999
 * for null, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the
 * tile rows. Each tile's height ratio is drawn at random once per position and then reused, so a
 * tile keeps its shape when it is rebound or scrolled back into view. A tap on a tile reports its
 * bound position to the public listener field, and nothing is reported while that field is null.
 */
package app.galvolia;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvania.lite.OnlineHDvideo.studio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifOptions;

import extraclass.ResizableImageViewMake;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import model.mainmodel.DashBoardPojoWeAfrican;

public final class GalvoLiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The constructor replaces this empty list with the caller's list object itself, so the
     * adapter reads whatever that list holds at bind time.
     */
    private List<DashBoardPojoWeAfrican.FeedItem> items = new ArrayList<>();
    private final Random random;
    public OnItemClickListener listener;
    private String category = "";
    private SharedPreferences prefs;
    // random height ratio per position, shared by all instances
    private static final SparseArray<Double> heightRatios = new SparseArray<>();


    public GalvoLiaAdapter(Context context, List<DashBoardPojoWeAfrican.FeedItem> itemList, String title) {
        this.context = context;
        this.items =itemList;
        category=title;
        random = new Random();
        prefs = context.getSharedPreferences("bigooguidevid", Context.MODE_PRIVATE);

    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View mainImagesLayout = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.row_video_list_ava, parent, false);
                return new VideoViewHolder(mainImagesLayout);
            case 999:
                View progressLoaderLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_progress_olivia, parent, false);
                return new ProgressViewHolder(progressLoaderLayout);
            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof VideoViewHolder) {
            final DashBoardPojoWeAfrican.FeedItem videoItem = items.get(position);
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // get(position, 0.0) returns 0.0 for a position that has never been bound, and the
            // next check reads that as "no ratio drawn yet".
            double heightRatio = heightRatios.get(position, 0.0);

            if (heightRatio == 0) {
                // nextDouble is in [0, 1), so the ratio falls in [1.0, 1.5); for example, a draw
                // of 0.4 gives 1.0 + 0.2 = 1.2. Because the result is never 0, a stored ratio is
                // never drawn again.
                heightRatio  = 1.0 + random.nextDouble()/2.0;
                heightRatios.append(position,heightRatio);
            }
            videoViewHolder.thumbnail.setHeightRatio(heightRatio);

            // The image below is loaded with GIF animation turned off, and the same gray drawable
            // is shown while it loads and if the load fails.
            videoViewHolder.thumbnail.setVisibility(View.VISIBLE);

            //get feed picture
            Glide.with(context).load(videoItem.imageUrl.trim())
                    .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                    .placeholder(R.drawable.default_gray_image_media_abigail).error(R.drawable.default_gray_image_media_abigail).fallback(R.drawable.default_gray_image_media_abigail).into(videoViewHolder.thumbnail);

            // A views value that is not a whole number throws NumberFormatException.
            String viewFormat =  AppUtils.formatViewCount(Long.parseLong(videoItem.views));
            videoViewHolder.viewCount.setText(viewFormat);
            // The row root and its inner parent layout get the same handler, so a tap on either
            // one reports the same position.
            videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            videoViewHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });

        }

    }


    @Override
    public int getItemViewType(int position) {
        if (prefs == null)
            prefs = context.getSharedPreferences("bigooguidevid", Context.MODE_PRIVATE);

        final DashBoardPojoWeAfrican.FeedItem videoItem = items.get(position);

        // A null entry marks the loader row. For example, a list of [item, item, null] shows two
        // tiles and then a progress row.
        return videoItem == null ? 999 : 1;
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }


    @Override
    public final long getItemId(int i) {
        // Ids are the positions themselves, so an item's id changes whenever items are inserted or
        // removed ahead of it.
        return i;
    }


    /**
     * Looks up the thumbnail, count text and parent layout once per inflated row, so each later
     * bind reuses them.
     */
    final class VideoViewHolder extends RecyclerView.ViewHolder {
        final ResizableImageViewMake thumbnail;
        final TextView viewCount ;
        final RelativeLayout parent ;

        VideoViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.imgMainImage);
            viewCount = v.findViewById(R.id.txtViewd);
            parent = v.findViewById(R.id.realtiveMainParent);
        }
    }


    static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View v) {
            super(v);
        }
    }



    /**
     * Receives the adapter position that was captured when the tapped row was bound.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);
    }

}
