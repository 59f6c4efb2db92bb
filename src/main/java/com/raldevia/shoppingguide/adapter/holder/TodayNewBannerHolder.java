/*
 * Produces ConvenientBanner pages for TodayNewBannerBean items. createView inflates
 * item_banner_new and keeps its img_new_banner view. UpdateUI loads the bean's image into that
 * view and sends taps, with the page position, to the listener set through setOnItemClickListener.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.model.TodayNewBannerBean;
import com.raldevia.shoppingguide.util.picload.ImageLoader;

/**
 *
 * 今日上新 -- Banner 子视图holder
 */

public class TodayNewBannerHolder implements Holder<TodayNewBannerBean> {

    private View view;
    private OnItemClickListener listener;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Uses its own item_banner_new layout but the same img_new_banner id as the other banner
        // holders. createView must run before UpdateUI, which writes to the image view kept here.
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        imageView = view.findViewById(R.id.img_new_banner);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, TodayNewBannerBean data) {
        // A new handler is installed on each bind, so the position passed on a tap belongs to the
        // most recent UpdateUI call.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);

            }
        });
        ImageLoader.display(context, data.getImage(), imageView);

    }

    /**
     * Must be called before any tap, because onClick calls the listener directly.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
