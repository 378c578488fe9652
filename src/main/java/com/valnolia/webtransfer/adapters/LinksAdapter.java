/*
 * Array adapter that draws each link row with an icon and the link text. getView reuses
 * convertView when one is given, otherwise inflates the row layout, then fills it from icons and
 * links at the same position.
 */
package com.valnolia.webtransfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnolia.webtransfer.R;

public class LinksAdapter extends ArrayAdapter<String> {

    /**
     * Indexed by row position, so its order must match the link array passed in.
     */
    int[] icons = new int[]{R.drawable.wt_logo, R.drawable.fb_logo, R.drawable.vk_logo, R.drawable.tw_logo, R.drawable.ok_logo, R.drawable.mm_logo};
    String[] links;

    public LinksAdapter(final Context context, final String[] objects) {
        // Resource 0 is passed because getView inflates its own row layout.
        super(context, 0, objects);
        links = objects;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (null == convertView) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.link_list_item, null);
        }

        final TextView tvLink = convertView.findViewById(R.id.tvLink);
        ImageView icon = convertView.findViewById(R.id.imIcons);

        icon.setImageResource(icons[position]);
        tvLink.setText(links[position]);

        return convertView;
    }
}
