/*
 * A RecyclerView header row holding one ImageView. The constructor binds that view through
 * ButterKnife and keeps the application context. setImageUrl then decides whether the image is
 * shown and, if so, loads it through ImageLoader.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.util.picload.ImageLoader;

/**
 * 今日上新 -- 商品列表 -- 分类子Tab -- 图片Header
 */

public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder{

    private Activity activity;
    private Context context;

    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;

    private String imageUrl;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
        // Null and "" both hide the image, while any other string shows it and is passed to
        // ImageLoader. Visibility is set in both branches, so a reused header cannot stay visible
        // with a stale image after an empty URL.
        if (this.imageUrl!=null&&!this.imageUrl.equals("")){
            toCategoryDesc.setVisibility(View.VISIBLE);
            ImageLoader.display(context, this.imageUrl, toCategoryDesc);
        }else{
            toCategoryDesc.setVisibility(View.GONE);
        }
    }
}
