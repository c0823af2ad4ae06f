/*
 * Shows a list of ContactItem rows in a RecyclerView, each with a title, a description and an
 * icon. The constructor stores the caller's list, context and typeface. onCreateViewHolder
 * inflates a row and wraps it in a ContactsViewHolder, which looks up its three views once.
 * onBindViewHolder then fills those views from the item at the given position and applies the
 * shared typeface to both texts.
 */
package com.soltavel.analogclocklivewallpaper.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltavel.analogclocklivewallpaper.R;
import com.soltavel.analogclocklivewallpaper.model.ContactItem;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactsViewHolder> {

    /**
     * Holds the caller's list reference, not a copy, so the item count and the bound data follow
     * whatever that list contains.
     */
    private ArrayList<ContactItem> contactItems;
    private Typeface font;
    private Context context;

    public ContactAdapter(Context context, ArrayList<ContactItem> list, Typeface font) {
        this.contactItems = list;
        this.context = context;
        this.font = font;
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params but
        // leaves adding the row to RecyclerView itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.contact_list_item, parent, false);
        return new ContactsViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ContactsViewHolder holder, int position) {
        holder.descTv.setTypeface(font);
        holder.titleTv.setTypeface(font);

        holder.descTv.setText(contactItems.get(position).getDesc());
        holder.titleTv.setText(contactItems.get(position).getTitle());
        holder.icon.setImageResource(contactItems.get(position).getImage());

    }

    @Override
    public int getItemCount() {
        return contactItems.size();
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView titleTv,descTv;
        private AppCompatImageView icon;

        ContactsViewHolder(View itemView) {
            super(itemView);
            titleTv=(AppCompatTextView) itemView.findViewById(R.id.title);
            descTv=(AppCompatTextView) itemView.findViewById(R.id.desc);
            icon=(AppCompatImageView) itemView.findViewById(R.id.icon);
        }
    }
}
