package com.raldevia.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.File;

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
        return Robolectric.buildActivity(Activity.class).setup().get();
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
