/*
 * Tests the personal tab. @Before launches the activity, writes a 20000-byte file into the cache
 * directory so the cache size has a known lower bound, then shows the tab. Tests read the shown
 * texts, click each row and check the started intents, clear the cache, share, and check for
 * updates against the mock /version answer.
 */
package com.raldevia.shoppingguide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.ApiMock;
import com.raldevia.shoppingguide.TestHost;
import com.raldevia.shoppingguide.ui.activity.IndexActivity;
import com.raldevia.shoppingguide.ui.fragment.index.IndexPersonalFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    @Rule
    public final ApiMock api = new ApiMock();
    private IndexActivity activity;
    private IndexPersonalFragment tab;

    @Before
    public void showTab() throws Exception {
        activity = TestHost.launch(null);
        // The file is written before the tab is shown, so the first size reading already includes
        // its 20000 bytes.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "images.bin"))) {
            out.write(new byte[20000]);
        }
        tab = TestHost.showTab(activity, IndexPersonalFragment.class);
    }

    private View find(int id) {
        return tab.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    @Test
    public void showsTheLogoTheVersionAndTheCacheSize() {
        assertEquals("v1.0.0", text(R.id.tv_personal_version_name));
        // Only the leading digits of the size are checked, so its unit and rounding are left open.
        assertTrue(text(R.id.tv_personal_cache_size).startsWith("20"));
        TestHost.idleUntil(() -> ((ImageView) find(R.id.image_personal_top_logo)).getDrawable() != null);
    }

    @Test
    public void eachRowOpensItsOwnPage() {
        int[] rows = {R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics, R.id.linear_to_after_sale,
                R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us};
        String[] pages = {"cart", "orders", "logistics", "after-sale", "footprint", "suggestions", "service", "about-us"};
        int[] codes = {30001, 30002, 30003, 30004, 20005, 20006, 20007, 20008};
        // rows, pages and codes are parallel by index. Row i must open the mock server's
        // /page/pages[i] with request code codes[i]. getNextStartedActivityForResult takes the
        // intent off the queue, so each step reads the intent its own click started.
        for (int i = 0; i < rows.length; i++) {
            find(rows[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(api.server.url("/page/" + pages[i]).toString(), started.intent.getDataString());
            assertEquals(codes[i], started.requestCode);
        }
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsTheSmallerSize() {
        String before = text(R.id.tv_personal_cache_size);
        find(R.id.linear_personal_clear_cache).performClick();
        // Image loads still running may write their own cache again at once.
        assertFalse(new File(activity.getCacheDir(), "images.bin").exists());
        // Clicking must delete the file written in @Before and update the shown size. The check is
        // only that the text changed, not a particular value.
        assertNotEquals(before, text(R.id.tv_personal_cache_size));
    }

    @Test
    public void shareStartsAChooserWithTheInvitation() {
        find(R.id.linear_personal_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT, and that intent's text must be the
        // personal_invite_text string.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.personal_invite_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkUpdateShowsANewerVersionOrSaysTheAppIsUpToDate() {
        // A newer version name shows the reminder view and the new name. An answer equal to the
        // shown v1.0.0 instead shows the up-to-date toast.
        api.bodies.put("/version", "{'status':0,'data':{'version_name':'1.0.10'}}");
        find(R.id.linear_personal_update).performClick();
        TestHost.idleUntil(() -> find(R.id.tv_personal_version_name_remind).getVisibility() == View.VISIBLE);
        assertEquals("v1.0.10", text(R.id.tv_personal_version_name));

        api.bodies.put("/version", "{'status':0,'data':{'version_name':'1.0.0'}}");
        find(R.id.linear_personal_update).performClick();
        TestHost.idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backLeavesTheApp() {
        TestHost.pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
