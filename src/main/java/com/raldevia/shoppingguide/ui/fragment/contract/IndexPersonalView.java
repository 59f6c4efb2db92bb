/*
 * Hands IndexPersonalPresenterImpl the personal centre's host activity and the widgets it fills
 * in.
 */
package com.raldevia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The personal centre, as its presenter drives it.
 */
public interface IndexPersonalView {

    Activity getHostActivity();

    ImageView getTopLogoView();

    TextView getCacheSizeView();

    /**
     * checkUpdate makes this visible when the server's version is newer than the installed one.
     */
    LinearLayout getVersionLayout();

    /** the version the app runs, or the new one */
    TextView getVersionView();

    /** tells of a new version */
    TextView getVersionRemindView();

    /** the new version's mark */
    TextView getVersionNotificationView();
}
