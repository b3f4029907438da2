/*
 * Closes the player screen from a feed row's back button by handing the tap to the hosting
 * activity's onBackPressed.
 */
package app.galvolia;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row's back button closes the player screen as the Back key does.
 */
final class BackClickListener implements View.OnClickListener {
    final PlayerFeedAdapter adapter;
    final RecyclerView.ViewHolder holder;

    BackClickListener(PlayerFeedAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The adapter's context must be the AppCompatActivity that hosts the feed, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((AppCompatActivity) adapter.context).onBackPressed();
    }
}
