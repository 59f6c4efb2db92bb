/*
 * Shows or collapses an empty-state placeholder row in a RecyclerView, depending on whether the
 * list it is given has items.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;

import java.util.List;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.relative_empty_base)
    RelativeLayout relative_empty_base;

    private Activity activity;
    private Context context;

    /**
     * The activity must be non-null, because its application context is read at once.
     */
    public EmptyViewHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    /**
     * An empty list makes the row fill the parent and shows the placeholder. Any other size gives
     * the row a height of 0 and hides the placeholder, so the row takes no space. A null list
     * throws a NullPointerException at size().
     */
    public void updateEmptyState(List<?> list) {
        if (list.size() == 0) {
            relative_empty_base.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            itemView.setLayoutParams(layoutParams);

            relative_empty_base.setVisibility(View.GONE);
        }
    }
}
