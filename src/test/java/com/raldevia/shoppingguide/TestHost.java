package com.raldevia.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.bumptech.glide.Glide;
import com.raldevia.shoppingguide.ui.activity.IndexActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Method;

/** What the tests share: a host activity, waiting for background work, an image to load. */
public final class TestHost {

    /** A picture on disk that Glide can load, given as a path. */
    public static final String IMAGE = new File("src/main/res/drawable/icon_ju.png").getAbsolutePath();

    public interface Condition {
        boolean holds();
    }

    private TestHost() {
    }

    public static Activity activity() {
        resetGlide();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The app as it starts, with the launch intent given (or none). */
    public static IndexActivity launch(Intent intent) {
        resetGlide();
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    /**
     * Drops Glide's singleton: a load that a previous test left running would hold back a load of
     * the same image, since the looper it was to finish on has been reset.
     */
    private static void resetGlide() {
        try {
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A press of the back key, handed to the activity as the window's key dispatch does. */
    public static void pressBack(Activity activity) {
        KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(activity, state, activity);
        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(activity, state, activity);
    }

    /** Runs the main looper until the condition holds (background work posts back to it), for 5 s at most. */
    public static void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting");
    }
}
