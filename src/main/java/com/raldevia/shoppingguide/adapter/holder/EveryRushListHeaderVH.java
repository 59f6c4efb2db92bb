/*
 * Builds the header of a rush list around a ConvenientBanner carousel. The constructor finds the
 * banner and records its layout height. bindBanners then either restores that height and fills the
 * carousel with one page per DdqBannerBean, or shrinks the banner to a 1 dp strip when the list is
 * empty. Because of this, calls may alternate between empty and non-empty lists.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.model.DdqBannerBean;
import com.raldevia.shoppingguide.util.display.DensityUtil;

import java.util.List;

/**
 * 描述：抢购头部 轮播视图
 */

public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    /**
     * Static, so it is shared by every instance and points at the banner of the most recently
     * constructed holder.
     */
    public static ConvenientBanner banner;

    private Activity activity;
    private Context context;

    private List<DdqBannerBean> bannerList;
    /** The banner's height as the layout gives it, which banners bring back after an empty list. */
    private int bannerHeight;

    public EveryRushListHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = itemView.findViewById(R.id.item_header_banner_every_rush);
        // Read before bindBanners can change the height, so it keeps the value the layout gave.
        bannerHeight = banner.getLayoutParams().height;
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    public void bindBanners(List<DdqBannerBean> bannerList) {
        this.bannerList = bannerList;

        if (this.bannerList.size() > 0) {
            banner.getLayoutParams().height = bannerHeight;
            banner.requestLayout();
            // With two or more banners the carousel loops and gets a centred dot indicator. A
            // single banner does not loop, and this call sets no indicator for it.
            if (this.bannerList.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            banner.setPages(new CBViewHolderCreator<DdqBannerHolder>() {
                @Override
                public DdqBannerHolder createHolder() {
                    DdqBannerHolder holder = new DdqBannerHolder();
                    holder.setOnItemClickListener(new DdqBannerHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                        }
                    });
                    return holder;
                }
            }, bannerList);
        } else {
            // The cast requires the banner's parent to be a LinearLayout. At 1 dp high and full
            // width the banner stays in the layout but nearly vanishes, and bannerHeight is left
            // unchanged for the next non-empty list.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(context, 1.0);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            banner.setLayoutParams(layoutParams);
        }
    }
}
