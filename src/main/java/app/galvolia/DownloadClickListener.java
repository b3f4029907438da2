/*
 * Queues the tapped row's video with the system DownloadManager and confirms with a toast. The
 * row's adapter position picks the item from the host activity's videoList, so the adapter's
 * context must be the player activity and that list must still hold the position when the click
 * lands.
 */
package app.galvolia;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvania.lite.OnlineHDvideo.studio.MainPlayerActivyDatLiveNora;

import utils.AppUtils;

/**
 * Hands the row's video to Android's DownloadManager, into the public Downloads folder under the
 * last part of its address.
 */
final class DownloadClickListener implements View.OnClickListener {
    final PlayerFeedAdapter adapter;
    final RecyclerView.ViewHolder holder;

    DownloadClickListener(PlayerFeedAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        MainPlayerActivyDatLiveNora activity = (MainPlayerActivyDatLiveNora) adapter.context;
        // The address is trimmed before parsing, and its last path segment becomes the file name:
        // a URL ending in /clip2.mp4 is saved as Download/clip2.mp4.
        Uri videoUri = Uri.parse(activity.videoList.get(holder.getAdapterPosition()).videoUrl.trim());
        DownloadManager.Request request = new DownloadManager.Request(videoUri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, videoUri.getLastPathSegment());
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        AppUtils.showToast("Download started", activity);
    }
}
