/*
 * Feeds pages of CommonDoubleElevenBean items to a ConvenientBanner. createView inflates the same
 * item_banner_new_ad layout that the ad banner uses and keeps the img_new_banner view. UpdateUI
 * loads the bean's image into that view and sends taps, with the page position, to the listener
 * registered through setOnItemClickListener.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.model.CommonDoubleElevenBean;
import com.raldevia.shoppingguide.util.picload.ImageLoader;

/**
 *
 * 双11 banner子holder
 */

public class DoubleElevenBannerHolder implements Holder<CommonDoubleElevenBean> {

    private View view;
    private OnItemClickListener listener;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // This layout is shared with AdPopularizeBannerHolder, so both holders look up the same
        // img_new_banner id.
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = view.findViewById(R.id.img_new_banner);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, CommonDoubleElevenBean data) {
        // Each bind installs a fresh handler, so the position captured here always matches the
        // data loaded just below.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);

            }
        });
        ImageLoader.display(context, data.getImage(), imageView);

    }

    /**
     * The listener is read at tap time, so it can be set at any point before the first tap but not
     * after.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
