/*
 * Supplies list rows from the caller's list of ContactItem objects, held by reference as it was
 * passed in. Count and item come straight from that list, and the row id is simply the position.
 * getView fills one row with the item's description, title and icon image, and applies the shared
 * typeface to both text views.
 */
package com.soltavel.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavel.analogclocklivewallpaper.R;
import com.soltavel.analogclocklivewallpaper.model.ContactItem;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter {
    private ArrayList<ContactItem> contactItems;
    private Context context;
    private Typeface font;

    public ContactAdapter(Context context, ArrayList<ContactItem> arrayList, Typeface typeface) {
        this.contactItems = arrayList;
        this.context = context;
        this.font = typeface;
    }

    @Override
    public int getCount() {
        return this.contactItems.size();
    }

    @Override
    public ContactItem getItem(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside 0 to getCount() -
        // 1.
        return this.contactItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row already has the contact_list_item layout, so only a null view is
        // inflated. Every field below is set again, so no text or icon from the row's previous
        // position remains.
        if (view == null) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            view = layoutInflater.inflate(R.layout.contact_list_item, null);
        }
        TextView titleView = view.findViewById(R.id.title);
        TextView descView = view.findViewById(R.id.desc);
        ImageView iconView = view.findViewById(R.id.icon);
        descView.setTypeface(this.font);
        titleView.setTypeface(this.font);
        descView.setText(this.contactItems.get(position).getDesc());
        titleView.setText(this.contactItems.get(position).getTitle());
        iconView.setImageResource(this.contactItems.get(position).getImage());
        return view;
    }
}
