/*
 * Helpers for Robolectric: building a host activity or the launched app, switching tabs through
 * the tab bar, sending a back key, and polling the main looper until a condition holds. Every
 * builder clears Glide's static state first, so image loads from one test cannot hold back the
 * next.
 */
package com.raldevia.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.view.KeyEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.ui.activity.IndexActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** What the tests share: a host activity, waiting for background work, an image to load. */
public final class TestHost {

    /** A picture on disk that Glide can load, given as a path. */
    public static final String IMAGE = new File("src/main/res/drawable/icon_ju.png").getAbsolutePath();

    /**
     * A check that idleUntil polls after each looper pass.
     */
    public interface Condition {
        boolean holds();
    }

    private TestHost() {
    }

    public static Activity activity() {
        resetGlide();
        // setup takes the activity through create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The app as it starts, with the launch intent given (or none). */
    public static IndexActivity launch(Intent intent) {
        resetGlide();
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    /** Taps the bar's button of the tab of that class, and gives the tab. */
    public static <T extends Fragment> T showTab(IndexActivity activity, Class<T> tabClass) {
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // Assumes the fragment manager lists the tabs in the same order as the bar's buttons, so
        // index i picks both.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabClass.isInstance(tabs.get(i))) {
                ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(i).performClick();
                // Runs the work the click posted, so the tab is shown on return.
                shadowOf(Looper.getMainLooper()).idle();
                return tabClass.cast(tabs.get(i));
            }
        }
        throw new AssertionError(tabClass + " is no tab");
    }

    /**
     * Drops Glide's singleton and its application-wide request manager: a load that a previous
     * test left running would hold back a load of the same image, since the looper it was to finish
     * on has been reset.
     */
    private static void resetGlide() {
        try {
            // Both members are private, so they are reached by reflection; a missing one fails the
            // test as an AssertionError.
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
            Field applicationManager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
            applicationManager.setAccessible(true);
            applicationManager.set(RequestManagerRetriever.get(), null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A press of the back key, handed to the activity as the window's key dispatch does. */
    public static void pressBack(Activity activity) {
        KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
        // The shared state lets the up event find its down event as tracked, which back-key
        // handling requires.
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(activity, state, activity);
        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(activity, state, activity);
    }

    /** Runs the main looper until the condition holds (background work posts back to it), for 5 s at most. */
    public static void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + 5000;
        do {
            // Idles before checking so that posted results count in the first check; the do-while
            // checks at least once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            try {
                // Gives background threads time to work before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting");
    }
}
