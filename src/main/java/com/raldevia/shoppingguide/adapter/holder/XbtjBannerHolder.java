/*
 * Banner page holder whose items are plain image URL strings. createView inflates item_banner_xbtj
 * and keeps its img_banner_xbtj view. UpdateUI loads the given URL into that view and forwards
 * taps, with the position, to the listener. XbtjHeaderVH creates these holders and sets a listener
 * on each one.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.util.picload.ImageLoader;

public class XbtjBannerHolder implements Holder<String> {

    private View view;
    private OnItemClickListener listener;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // UpdateUI depends on the imageView found here, so each holder needs createView before its
        // first bind.
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = view.findViewById(R.id.img_banner_xbtj);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, String url) {
        // Replaced on every bind, so the captured position stays in step with the URL displayed.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        // The item itself is the URL, so no bean accessor is involved; the string goes straight to
        // ImageLoader.
        ImageLoader.display(context, url, imageView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
