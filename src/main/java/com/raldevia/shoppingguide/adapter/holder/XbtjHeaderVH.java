/*
 * A RecyclerView header row containing a ConvenientBanner of image URLs. The constructor stores
 * the banner in a static field shared by all instances. setImageUrls sets looping and the page
 * indicator according to the list size, then passes the list to setPages with a creator that
 * builds one XbtjBannerHolder per page.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app773007.R;

import java.util.List;

public class XbtjHeaderVH extends RecyclerView.ViewHolder{

    private Activity activity;
    private Context context;
    /**
     * Static, so constructing another header replaces this reference for every instance.
     */
    public static ConvenientBanner banner;

    private List<String> imageUrls;

    public XbtjHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = itemView.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        // Example: an empty list leaves the banner untouched. One URL turns looping off and sets
        // no indicator. Three URLs turn looping on and add a centered indicator using the normal
        // and selected drawables.
        if (this.imageUrls.size() > 0) {
            if (this.imageUrls.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected})
                ;
            } else {
                banner.setCanLoop(false);
            }
            banner.setPages(new CBViewHolderCreator<XbtjBannerHolder>() {
                @Override
                public XbtjBannerHolder createHolder() {
                    // Each holder gets a listener with an empty body, so taps on pages do nothing.
                    // A listener is still needed because XbtjBannerHolder's onClick calls it
                    // directly.
                    XbtjBannerHolder bannerHolder = new XbtjBannerHolder();
                    bannerHolder.
                            setOnItemClickListener(new XbtjBannerHolder.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }
                            });
                    return bannerHolder;
                }
            }, imageUrls);
        }
    }

}
