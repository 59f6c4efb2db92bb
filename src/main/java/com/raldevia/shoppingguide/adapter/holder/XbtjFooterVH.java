/*
 * A RecyclerView footer row with a yesterday layout and a load button. The constructor forces the
 * row to full width and content height and stores both views in static fields. bindLoadButton then
 * makes a tap on that button call YesterdayPresenter.loadYesterday().
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.presenter.apresenter.YesterdayPresenter;

public class XbtjFooterVH extends RecyclerView.ViewHolder{

    private Activity activity;
    private Context context;

    public static LinearLayout yesterdayLayout;
    public static Button loadYesterdayButton;

    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();

        // Replaces whatever layout params inflation gave the row. The footer then spans the
        // RecyclerView's width and takes only its content's height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));

        // These fields are static, so each new footer overwrites them. Any code reading them
        // reaches the views of the most recently constructed footer.
        yesterdayLayout = itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }

    /**
     * Must run after construction. It wires the static button, meaning the one belonging to the
     * most recently created footer, not necessarily this instance's.
     */
    public void bindLoadButton() {
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YesterdayPresenter.loadYesterday();
            }
        });
    }
}
