/*
 * Keeps a list footer whose prompt text and progress bar are bound, but whose row is sized full
 * width and 0 dp high, so it holds its place at the end of the list without showing.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.util.display.DensityUtil;

public class FixFooterViewHolder extends RecyclerView.ViewHolder {

    public static int defaultState = 1;

    /**
     * 加载进度
     */
    @Bind(R.id.progress)
    ProgressBar progress;
    /**
     * 加载提示
     */
    @Bind(R.id.tv_load_prompt)
    TextView tv_load_prompt;

    private Activity activity;
    private Context context;

    public FixFooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        // These layout params replace whatever the row was inflated with. The activity must be
        // non-null, because its application context is used for the dp conversion.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 0.0)));
    }
}
