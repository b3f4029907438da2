/*
 * Sends the tapped row's trimmed video address as plain text through an ACTION_SEND intent limited
 * to the WhatsApp package, and shows a toast instead when no activity can take it.
 */
package app.galvolia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvania.lite.OnlineHDvideo.studio.MainPlayerActivyDatLiveNora;

import utils.AppUtils;

/**
 * Shares the row's video address as text to WhatsApp.
 */
final class WhatsappClickListener implements View.OnClickListener {
    final PlayerFeedAdapter adapter;
    final RecyclerView.ViewHolder holder;

    WhatsappClickListener(PlayerFeedAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the adapter's context to be the player activity, whose videoList the
        // row's adapter position indexes.
        MainPlayerActivyDatLiveNora activity = (MainPlayerActivyDatLiveNora) adapter.context;
        String videoUrl = activity.videoList.get(holder.getAdapterPosition()).videoUrl.trim();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // With a package set, no chooser appears, so when WhatsApp is absent startActivity throws
        // ActivityNotFoundException, which is caught below.
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, videoUrl);
        try {
            activity.startActivity(share);
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast("WhatsApp is not installed", activity);
        }
    }
}
