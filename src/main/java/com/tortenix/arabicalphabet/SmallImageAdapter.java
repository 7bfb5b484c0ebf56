/*
 * Feeds a list of bitmaps to an Android adapter view: each position inflates or reuses a grid_item
 * layout and shows that position's bitmap in its ImageView.
 */
package com.tortenix.arabicalphabet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class SmallImageAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * The caller's list is kept by reference, so the count and items reflect it at each call.
     */
    private ArrayList<Bitmap> smallimages ;
    public SmallImageAdapter(Activity c,ArrayList<Bitmap> images) {
        mContext = c;
        smallimages = images;
    }

    public int getCount() {
        return smallimages.size();
    }

    public Bitmap getItem(int position) {
        return smallimages.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the stable id.
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {
        View v = row;
        // Recycled rows skip inflation; attaching stays false because the adapter view adds the
        // row itself.
        if (v == null) {
            LayoutInflater inflater = mContext.getLayoutInflater();
            v = inflater.inflate(R.layout.grid_item, parent, false);
        }
        final Bitmap item = smallimages.get(position);

        // A null entry leaves a recycled row showing its previous bitmap.
        if (item != null) {
            final ImageView image = (ImageView) v.findViewById(R.id.imageView1);
            image.setImageBitmap(item);
        }

        return v;
    }
}
