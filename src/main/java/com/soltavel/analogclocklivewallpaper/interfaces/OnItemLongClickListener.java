package com.soltavel.analogclocklivewallpaper.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Event listener class for
 * on recycler view touch items
 *
 * @see com.soltavel.analogclocklivewallpaper.utils.RecyclerViewTouchHandler
 */
public interface OnItemLongClickListener {
    /**
     * performs actions on recycler view item long click
     */
    public void onLongClick(RecyclerView parent, View v, int position);
}
