/*
 * Renders the pages of a RushBuyBannerBean carousel. createView inflates item_banner_ddq, the same
 * layout DdqBannerHolder uses, and keeps the image view. UpdateUI displays the bean's url in that
 * view and forwards taps, together with the page position, to the listener set through
 * setOnItemClickListener.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.model.RushBuyBannerBean;
import com.raldevia.shoppingguide.util.picload.ImageLoader;

/**
 *
 * 抢购 -- Banner 子视图holder
 */

public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {

    private View view;
    private OnItemClickListener listener;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // The layout and id are the same as in DdqBannerHolder. Because UpdateUI writes to this
        // image view, createView has to run before it.
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = view.findViewById(R.id.img_new_banner);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, RushBuyBannerBean data) {
        // The handler is replaced on every bind, so the position it reports comes from the latest
        // UpdateUI call.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);

            }
        });
        ImageLoader.display(context, data.getUrl(), imageView);

    }

    /**
     * This listener is needed before any tap, since onClick uses it without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
