/*
 * Hosts the six main tabs as fragments, all added to one container at start with every tab but the
 * shown one hidden, above a bar of equal-width text buttons, one per tab. shownTab is the one
 * index shared by the fragment list and the button bar. showTab swaps which fragment is hidden,
 * and markTab recolours the buttons to match. A push launch carries a category id, which is stored
 * before the tabs are made. Key presses go first to the shown tab's static handler.
 */
package com.raldevia.shoppingguide.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.cache.prefs.CurrentCategoryStore;
import com.raldevia.shoppingguide.network.ApiClient;
import com.raldevia.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.raldevia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.raldevia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.raldevia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.raldevia.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.raldevia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the tab pages above a bar of tab buttons; a tap on a button shows its page and hides the
 * others.
 */
public class IndexActivity extends FragmentActivity {

    /** Set when the launch comes from a push, whose intent names the category to open as "cid". */
    public static boolean isFromPush = false;
    /**
     * The application context, set in onCreate for code outside the activity; it is null until the
     * first onCreate.
     */
    public static Context appContext;

    /**
     * Index i here is tab i and also button i in tabBar; addTab keeps the two in step.
     */
    private final List<Fragment> tabs = new ArrayList<>();
    private LinearLayout tabBar;
    /**
     * Starts at 0, so the today tab is the one shown first.
     */
    private int shownTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.activity_index);
        // A non-null "cid" extra alone marks a push launch; a later plain launch sets isFromPush
        // back to false.
        String cid = getIntent().getStringExtra("cid");
        isFromPush = cid != null;
        if (isFromPush) {
            // Stored before any tab fragment is created.
            CurrentCategoryStore.saveCurrentCid(this, cid);
        }
        tabBar = findViewById(R.id.linear_index_tab_bar);
        addTab(R.string.tab_today, IndexTodayNewsFragment.newInstance("today"));
        addTab(R.string.tab_nine_nine, new IndexNineNineFragment());
        addTab(R.string.tab_ddq, IndexDdqFragment.newInstance("ddq"));
        addTab(R.string.tab_every_rush, EveryRushingFragment.newInstance("every",
                ApiClient.baseUrl(ApiClient.BASE_URL) + "img/every_rush_banner.png"));
        addTab(R.string.tab_editor_say, IndexEditorSayFragment.newInstance("editor"));
        addTab(R.string.tab_personal, IndexPersonalFragment.newInstance("index"));

        // All tabs go in one transaction. The hidden ones report isHidden, so
        // BaseFragment.onViewCreated does not load them until they are shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            transaction.add(R.id.frame_index_content, tabs.get(i));
            if (i != shownTab) {
                transaction.hide(tabs.get(i));
            }
        }
        transaction.commit();
        markTab();
    }

    private void addTab(int title, Fragment fragment) {
        // Read before the add, so index is the fragment's position in tabs. Since each call adds
        // one button, it is also the button's position in the bar.
        final int index = tabs.size();
        tabs.add(fragment);
        TextView button = new TextView(this);
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(index);
            }
        });
        // Width 0 with weight 1 gives every button an equal share of the bar.
        tabBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    private void showTab(int index) {
        // Without this, hiding and showing the same fragment would fire onHiddenChanged twice and
        // reload the shown tab.
        if (index == shownTab) {
            return;
        }
        // One transaction hides the old tab and shows the new one. Through onHiddenChanged, the
        // newly shown tab loads its data again.
        getSupportFragmentManager().beginTransaction().hide(tabs.get(shownTab)).show(tabs.get(index)).commit();
        shownTab = index;
        markTab();
    }

    /** The shown tab's key handler has the key first; what it leaves goes the default way. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment shown = tabs.get(shownTab);
        boolean handled = false;
        if (shown instanceof IndexTodayNewsFragment) {
            handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
        } else if (shown instanceof IndexDdqFragment) {
            handled = IndexDdqFragment.handleKeyEvent(keyCode, event);
        } else if (shown instanceof IndexEditorSayFragment) {
            handled = IndexEditorSayFragment.handleKeyEvent(keyCode, event);
        } else if (shown instanceof IndexPersonalFragment) {
            handled = IndexPersonalFragment.handleKeyEvent(keyCode, event);
        }
        // super.onKeyDown runs only when no handler took the key. The nine-nine and every-rush
        // tabs have no handler, so their keys always go the default way.
        return handled || super.onKeyDown(keyCode, event);
    }

    private void markTab() {
        // Assumes the bar's children are exactly the tab buttons, in tab order.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView button = (TextView) tabBar.getChildAt(i);
            button.setSelected(i == shownTab);
            button.setTextColor(getResources().getColor(i == shownTab ? R.color.color_tab_selected : R.color.color_big_title));
        }
    }
}
