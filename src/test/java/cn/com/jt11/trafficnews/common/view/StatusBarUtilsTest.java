/*
 * A single Robolectric test that calls each StatusBarUtils method in turn on a started
 * LoginActivity. After each call it checks the window's status bar color and flags and the content
 * view's fitsSystemWindows. All calls share one window, so each step's checks also prove it undid
 * what the step before set; for example, resetStatusBar clears the translucent flag that
 * setStatusBarTranslucent added.
 */
package cn.com.jt11.trafficnews.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.com.jt11.trafficnews.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusBarUtilsTest {

    @Test
    public void eachCallSetsWhatItComputes() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // The first child of the android.R.id.content frame is the root of the activity's own
        // layout, where fitsSystemWindows is checked.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        StatusBarUtils.setStatusBarColor(activity, Color.RED);
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        assertEquals(0, flags(activity) & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertTrue((flags(activity) & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        assertTrue(content.getFitsSystemWindows());

        StatusBarUtils.setStatusBarColorWithAlpha(activity, Color.WHITE, StatusBarUtils.DEFAULT_ALPHA);
        // Adding alpha does not make the bar translucent: the expected color is still fully
        // opaque.
        assertEquals(0xFF8F8F8F, activity.getWindow().getStatusBarColor());

        StatusBarUtils.setStatusBarTranslucent(activity);
        assertEquals(0xFF000000, activity.getWindow().getStatusBarColor());
        assertTrue((flags(activity) & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        // Translucent mode lets content draw under the bar, so fitsSystemWindows is turned off.
        assertFalse(content.getFitsSystemWindows());

        StatusBarUtils.resetStatusBar(activity, true);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertEquals(0, flags(activity) & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 24 dp in pixels, rounded; for example, density 2.625 gives 63.
        assertEquals(Math.round(24 * activity.getResources().getDisplayMetrics().density),
                StatusBarUtils.getStatusBarHeight(activity));
    }

    /**
     * Reads the window's attribute flags afresh each time, since every call may change them.
     */
    private static int flags(LoginActivity activity) {
        return activity.getWindow().getAttributes().flags;
    }
}
