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
    private ArrayList<ContactItem> ARR;
    private Context context;
    private Typeface font;

    public ContactAdapter(Context context, ArrayList<ContactItem> arrayList, Typeface typeface) {
        this.ARR = arrayList;
        this.context = context;
        this.font = typeface;
    }

    @Override
    public int getCount() {
        return this.ARR.size();
    }

    @Override
    public ContactItem getItem(int position) {
        return this.ARR.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        if (view == null) {
            view = layoutInflater.inflate(R.layout.contact_list_item, null);
        }
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView descView = (TextView) view.findViewById(R.id.desc);
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        descView.setTypeface(this.font);
        titleView.setTypeface(this.font);
        descView.setText(this.ARR.get(position).getDesc());
        titleView.setText(this.ARR.get(position).getTitle());
        iconView.setImageResource(this.ARR.get(position).getImage());
        return view;
    }
}
