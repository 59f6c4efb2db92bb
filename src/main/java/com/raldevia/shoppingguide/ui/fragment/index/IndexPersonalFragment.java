/*
 * Shows the personal-center page: it inflates fragment_index_personal, binds its rows and labels,
 * and turns row clicks into presenter calls. The presenter goes the other way through the
 * IndexPersonalView getters, reaching the logo, version and cache labels, and through
 * getHostActivity, reaching the host activity. initPresenter must run before initViews and
 * onClick, because both of them use the presenter. Data loads only once the view is ready and the
 * page is visible.
 */
package com.raldevia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.presenter.fpresenter.contract.IndexPersonalPresenter;
import com.raldevia.shoppingguide.presenter.fpresenter.IndexPersonalPresenterImpl;
import com.raldevia.shoppingguide.ui.fragment.contract.IndexPersonalView;
import com.raldevia.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * A single onClick serves every row, because the fragment itself is registered as the listener for
 * each one.
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener,
        IndexPersonalView {
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;  // 我的订单
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;  // 去购物车
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;  // 物流查询
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;  // 售后服务
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;  // 我的足迹
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;  // 意见反馈
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;  // 在线客服
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;  // 关于我们
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;  // 清空缓存
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;  // 邀请好友
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;  // 检查更新
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;  // logo
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;  // 缓存
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;  // 版本更新提醒
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;  // 检查更新
    /**
     * This label has no click role; the presenter reaches it through getVersionNotificationView.
     */
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    /**
     * Assigned only in initPresenter; loadData and onClick call it without a null check, so it
     * must exist before the first click or the first load attempt.
     */
    private IndexPersonalPresenter presenter;

    /**
     * Stores the caller's value under the key "tag" in the bundle that is passed to setArguments.
     */
    public static IndexPersonalFragment newInstance(String from) {
        Bundle args = new Bundle();
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        args.putString("tag", from);
        fragment.setArguments(args);
        return fragment;
    }

    // 屏蔽返回
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // The method is static and uses no instance state. KEYCODE_BACK gives false, and any other
        // key code, such as KEYCODE_MENU, falls through and gives true.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    @Override
    public void initPresenter() {
        // The fragment is passed to the presenter as the view it works on, which is how the
        // getters below become reachable from the presenter.
        this.presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so callers of
        // getHostActivity get null in that window.
        return getActivity();
    }

    //设置点击监听，视图准备完毕后尝试加载数据。
    @Override
    protected void initViews() {
        // Eleven rows get this fragment as their listener; linearVersionName and the logo get
        // none, and onClick has no case for them.
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // isViewCreated must be set before loadData is called, or this first call skips the load even
        // when the page is already visible.
        isViewCreated = true;
        loadData();
    }

    //可见且视图已准备好时才加载数据
    @Override
    protected void loadData() {
        // Both flags must hold. When initViews calls this while the page is still hidden, nothing
        // loads on that call.
        if (isVisibleToUser && isViewCreated) {
            presenter.loadData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view returned by super.onCreateView, so the @Bind fields stay null until
        // that call returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding sets all seventeen @Bind fields from the returned view, so initViews must not
        // run on a view that has not been bound.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot means container only supplies layout parameters; the
        // fragment framework attaches the view itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public TextView getVersionView() {
        // Each getter returns the bound field directly, so after onDestroyView it returns null.
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNotificationView() {
        return tvPersonalVersionNameNotification;
    }

    @Override
    public LinearLayout getVersionLayout() {
        return linearVersionName;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionRemindView() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {
        // Ids that have no case here do nothing.
        switch (v.getId()) {
            case R.id.linear_to_myorder:
                // Numeric codes are passed through unchanged: the 3000x values go to openTradePage
                // and the 2000x values go to openPersonalPage.
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openTradePage(30004);
                break;
            case R.id.linear_personal_foot:
                presenter.openPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPersonalPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPersonalPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            // The order of the cases has no effect, because each id matches exactly one case.
            case R.id.linear_personal_about_us:
                presenter.openPersonalPage(20008);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding after super.onDestroyView sets every bound view field to null.
        super.onDestroyView();
        // From this point on, the getters above return null, so the presenter must not use them
        // once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
