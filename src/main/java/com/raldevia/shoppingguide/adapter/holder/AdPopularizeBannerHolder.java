/*
 * Supplies the page view for a ConvenientBanner carousel of Ad_Popularize_Data items. createView
 * inflates the page layout and keeps its ImageView, and UpdateUI then loads the item's img_url
 * into that ImageView. UpdateUI also sends each tap to the listener given through
 * setOnItemClickListener, passing the page position.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.model.db.Ad_Popularize_Data;
import com.raldevia.shoppingguide.util.picload.ImageLoader;

/**
 *
 * 广告推广 banner holder
 */

public class AdPopularizeBannerHolder implements Holder<Ad_Popularize_Data> {

    private View view;
    private OnItemClickListener listener;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Inflated without a parent view. The ImageView kept next is the one UpdateUI fills, so
        // createView has to run before UpdateUI.
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = view.findViewById(R.id.img_new_banner);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, Ad_Popularize_Data data) {
        // Each UpdateUI call replaces the earlier click listener, so a tap reports the position
        // from the most recent bind.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);

            }
        });
        ImageLoader.display(context, data.getImg_url(), imageView);
    }

    /**
     * Has to be set before any page is tapped, because onClick calls the stored listener without
     * checking it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
