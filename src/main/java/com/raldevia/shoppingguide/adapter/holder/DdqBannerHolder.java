/*
 * Builds one banner page for DdqBannerBean items. createView inflates item_banner_ddq and keeps
 * its ImageView, and UpdateUI loads the bean's url into it. UpdateUI also attaches a tap handler
 * that passes the page position to the listener given through setOnItemClickListener.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.model.DdqBannerBean;
import com.raldevia.shoppingguide.util.picload.ImageLoader;

/**
 *
 * Ddq Banner holder
 */

public class DdqBannerHolder implements Holder<DdqBannerBean> {

    private View view;
    private OnItemClickListener listener;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // The ImageView taken from this layout is the field UpdateUI writes to, so createView must
        // come first for each holder.
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = view.findViewById(R.id.img_new_banner);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, final DdqBannerBean data) {
        // Setting the listener again on every bind replaces the old one, so a recycled page
        // reports its newest position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);

            }
        });
        ImageLoader.display(context, data.getUrl(), imageView);
    }

    /**
     * onClick calls this listener directly, so it has to be set before the first tap.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
