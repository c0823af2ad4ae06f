/*
 * Shows a vertical list of contact entries and opens an outside app or web page for the one
 * tapped. onCreateView pairs three parallel sources into ContactItem objects: the title and
 * description string arrays and a fixed icon array. It hands them to ContactAdapter with the
 * Roboto font and attaches a RecyclerViewTouchHandler whose click callback switches on the item
 * position. The intent builders below supply the mail, video and page intents for that switch.
 */
package com.soltavel.analogclocklivewallpaper.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltavel.analogclocklivewallpaper.R;
import com.soltavel.analogclocklivewallpaper.adapters.ContactAdapter;
import com.soltavel.analogclocklivewallpaper.interfaces.OnItemClickListener;
import com.soltavel.analogclocklivewallpaper.model.ContactItem;
import com.soltavel.analogclocklivewallpaper.utils.RecyclerViewTouchHandler;

import java.util.ArrayList;

public class ContactFragment extends Fragment {
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);

        String[] title = getResources().getStringArray(R.array.contact_titles);
        String[] desc = getResources().getStringArray(R.array.contact_desc);
        // Entries are matched by index and the loop runs over the titles, so desc and this icon
        // array must hold at least as many items; with five titles, the fifth icon lookup would
        // throw ArrayIndexOutOfBoundsException.
        int[] imageIDs = new int[]{R.mipmap.ic_webpage, R.mipmap.ic_gmail,
                R.mipmap.ic_youtube,
                R.mipmap.ic_fbpgmgr};

        RecyclerView list = view.findViewById(R.id.contact_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        ArrayList<ContactItem> contactItems = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            ContactItem item = new ContactItem();
            item.setTitle(title[i]);
            item.setDesc(desc[i]);
            item.setImage(imageIDs[i]);
            contactItems.add(item);
        }
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Regular.ttf");
        ContactAdapter adapter = new ContactAdapter(context, contactItems, typeface);
        list.setAdapter(adapter);

        RecyclerViewTouchHandler handler = new RecyclerViewTouchHandler(context, list);
        handler.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onClick(RecyclerView parent, View v, int position) {
                Intent intent;
                // Positions follow the order of the resource arrays: 0 website, 1 email, 2 video,
                // 3 page; any other position does nothing.
                switch (position) {
                    case 0:
                        String url = "http://samplelabs.example";
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent); //start browser
                        break;
                    case 1:
                        startActivity(getOpenGmailIntent());
                        break;
                    case 2:
                        startActivity(getOpenYoutubeIntent());
                        break;
                    case 3:
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles the returned intent, such as the app-specific page link, so the
                        // catch retries with the plain web address.
                        try {
                            startActivity(getOpenFacebookIntent(context));
                        } catch (ActivityNotFoundException ex) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.facebook.com/samplelabs")));
                            ex.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds an intent that opens the Facebook page, in the Facebook app if it is installed
     */
    public Intent getOpenFacebookIntent(Context context) {
        // getPackageInfo throws NameNotFoundException when the package is missing; catching
        // Exception turns that, or any other failure of the check, into the web intent.
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=samplelabs")); //Trys to make intent with FB's URI
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/samplelabs")); //catches and opens a url to the desired page
        }
    }

    /**
     * Builds a mailto URI whose address, subject and empty body are each percent-encoded by
     * Uri.encode, so the spaces and colon in the subject stay valid inside the query.
     * ACTION_SENDTO with a mailto URI limits handlers to mail apps, and the chooser lets the user
     * pick one.
     */
    public Intent getOpenGmailIntent() {
        Intent intent;
        intent = new Intent(Intent.ACTION_SENDTO);
        String uriText = "mailto:" + Uri.encode("feedback@samplelabs.example") +
                "?subject=" + Uri.encode("Feedback: Analog Clock") +
                "&body=" + Uri.encode("");
        Uri uri = Uri.parse(uriText);
        intent.setData(uri);
        return Intent.createChooser(intent, "Send mail");
    }

    public Intent getOpenYoutubeIntent() {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("vnd.youtube:" + "aBcDeFgHiJk"));
        } catch (ActivityNotFoundException ex) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + "aBcDeFgHiJk"));
        }
        return intent;
    }

    /**
     * Stores the host context for onCreateView and the click callback; onAttach runs before
     * onCreateView in the fragment lifecycle.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
