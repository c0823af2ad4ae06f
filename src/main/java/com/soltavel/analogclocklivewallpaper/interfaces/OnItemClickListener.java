package com.soltavel.analogclocklivewallpaper.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Event listener class for
 * recycler view touch items
 *
 * @see com.soltavel.analogclocklivewallpaper.utils.RecyclerViewTouchHandler
 */
public interface OnItemClickListener {
    /**
     * Perform action on item click.
     */
    public void onClick(RecyclerView parent, View v, int position);
}
