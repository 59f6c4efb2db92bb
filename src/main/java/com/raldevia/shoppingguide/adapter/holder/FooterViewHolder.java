/*
 * Switches a list footer between four displays: loading, network error, a normal end message and a
 * rush end view. setState maps a numeric state to one of three private helpers. Each helper shows
 * at most one container and hides the others.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * 加载视图
     */
    @Bind(R.id.linear_foot_view_loading)
    LinearLayout linear_foot_view_loading;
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

    /**
     * 错误提示
     */
    @Bind(R.id.linear_foot_view_error)
    LinearLayout linear_foot_view_error;
    /**
     * 错误图标
     */
    @Bind(R.id.iv_error_net)
    ImageView iv_error_net;
    @Bind(R.id.tv_load_error)
    TextView tv_load_error;

    /**
     * 加载完毕提示
     */
    @Bind(R.id.linear_foot_view_end_normal)
    LinearLayout linear_foot_view_end_normal;
    /**
     * 加载完毕
     */
    @Bind(R.id.tv_load_end_normal)
    TextView tv_load_end_normal;

    /**
     * 加载完毕提示
     */
    @Bind(R.id.linear_foot_view_end_every_rush)
    LinearLayout linear_foot_view_end_every_rush;

    private Activity activity;
    private Context context;

    /**
     * Gives the row full width and a height that wraps its content, replacing the inflated layout
     * params. The activity must be non-null, since its application context is read here.
     */
    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // 101 时隐藏加载视图，其他值显示
    private void showLoadingState(int isIgnoreShowProgress, String text) {
        // 101 uses INVISIBLE rather than GONE, so the loading area still takes up its space and
        // the footer height stays steady while it is hidden.
        if (isIgnoreShowProgress == 101) {
            linear_foot_view_loading.setVisibility(View.INVISIBLE);
            tv_load_prompt.setVisibility(View.INVISIBLE);
        } else {
            linear_foot_view_loading.setVisibility(View.VISIBLE);
            tv_load_prompt.setVisibility(View.VISIBLE);
        }

        linear_foot_view_error.setVisibility(View.GONE);
        linear_foot_view_end_normal.setVisibility(View.GONE);
        linear_foot_view_end_every_rush.setVisibility(View.GONE);
        // The prompt text is set in both branches, so it is already current when the loading view
        // is shown again.
        tv_load_prompt.setText(text);
    }

    // 200：普通结束视图，201：抢购结束视图
    private void showEndState(int endType, String text) {
        // Only 200 and 201 are handled; any other type changes nothing. The 201 branch does not
        // use the text argument.
        if (endType == 200) {
            linear_foot_view_end_normal.setVisibility(View.VISIBLE);
            linear_foot_view_loading.setVisibility(View.GONE);
            linear_foot_view_error.setVisibility(View.GONE);
            linear_foot_view_end_every_rush.setVisibility(View.GONE);
            tv_load_end_normal.setText(text);
        } else if (endType == 201) {
            linear_foot_view_end_normal.setVisibility(View.GONE);
            linear_foot_view_loading.setVisibility(View.GONE);
            linear_foot_view_error.setVisibility(View.GONE);
            linear_foot_view_end_every_rush.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The error text is fixed, so every error shows the same network message, and the icon is made
     * visible each time.
     */
    private void showErrorState() {
        linear_foot_view_error.setVisibility(View.VISIBLE);
        linear_foot_view_loading.setVisibility(View.GONE);
        linear_foot_view_end_every_rush.setVisibility(View.GONE);
        linear_foot_view_end_normal.setVisibility(View.GONE);
        iv_error_net.setVisibility(View.VISIBLE);
        tv_load_error.setText("网络似乎不太顺畅,请检查网络");
    }

    /**
     * 设置footer状态
     */
    public void setState(int state, String customPrompt) {
        // Several states share a display. -1 and 0 show the loading prompt, 1 the pull-up prompt,
        // and 3, 5 and 6 the hidden loading area. 4 shows the error view. 2, 7, 8, 9 and 11 show
        // the normal end view, each with its own text, and 10 shows the rush end view. Any other
        // value leaves the footer as it was. For example, setState(3, ...) calls
        // showLoadingState(101, ...), so the loading area turns INVISIBLE and the error and end
        // views turn GONE.
        switch (state) {
            case -1:
                showLoadingState(100, "正在加载...");
                break;
            case 0:
                showLoadingState(100, "正在加载...");
                break;
            case 1:
                showLoadingState(100, "上拉加载更多..");
                break;
            case 2:
                showEndState(200, "— 已全部加载 —");
                break;
            case 3:
                showLoadingState(101, "正在加载...");
                break;
            case 4:
                showErrorState();
                break;
            case 5:
                showLoadingState(101, "正在加载...");
                break;
            case 6:
                showLoadingState(101, "正在加载...");
                break;
            case 7:
                showEndState(200, "\r\n\t都是小编精心挑选的必抢好货哦~");
                break;
            case 8:
                showEndState(200, "\r\n\t(\u0e07 \u2022\u0300_\u2022\u0301)\u0e07 亲！本场好货还在精心挑选中");
                break;
            case 9:
                showEndState(200, "没有更多推荐了，明天不见不散哦(\u0e51\u2579\u25e1\u2579)\uff89\"\"\"");
                break;
            case 10:
                showEndState(201, "");
                break;
            case 11:
                showEndState(200, "请重新刷新~");
                break;
            default:
                break;
        }
    }
}
