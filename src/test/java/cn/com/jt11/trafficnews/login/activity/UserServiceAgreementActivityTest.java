/*
 * Checks the login and agreement screens under Robolectric: the agreement link opens a WebView
 * screen whose settings, address and teardown are checked; the first child of each screen's layout
 * closes that screen; and only a drag from the left edge that covers enough of the width closes
 * the agreement screen.
 */
package cn.com.jt11.trafficnews.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import cn.com.jt11.trafficnews.login.LoginActivity;
import cn.com.jt11.trafficnews.login.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserServiceAgreementActivityTest {

    @Test
    public void agreementLinkOpensTheProtocolInAWebView() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_service).performClick();
        // getNextStartedActivity takes the recorded intent off Robolectric's queue, so it can be
        // read only once.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserServiceAgreementActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<UserServiceAgreementActivity> agreement =
                Robolectric.buildActivity(UserServiceAgreementActivity.class, next).setup();
        WebView webView = agreement.get().findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getLoadWithOverviewMode());
        assertFalse(settings.getDisplayZoomControls());
        assertTrue(settings.getLoadsImagesAutomatically());
        assertEquals("utf-8", settings.getDefaultTextEncodingName());
        assertTrue(settings.getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());
        // The shadow records the address passed to loadUrl; nothing is fetched.
        assertEquals("https://api.newsapp.example/api/v1/cms/resource/view/userProtocol.html",
                shadowOf(webView).getLastLoadedUrl());
        // Returning true means the listener consumes the long press.
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        agreement.destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    @Test
    public void backWordClosesEachScreen() {
        for (Activity screen : new Activity[]{Robolectric.setupActivity(LoginActivity.class),
                Robolectric.setupActivity(UserServiceAgreementActivity.class)}) {
            // Child 0 of the content frame is the root of the set layout, and that root's own
            // first child is taken as the back control.
            ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            layout.getChildAt(0).performClick();
            // isFinishing is true as soon as finish() is called, before any destruction.
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void dragFromTheLeftEdgeToTheRightClosesTheScreen() {
        Activity screen = Robolectric.setupActivity(UserServiceAgreementActivity.class);
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        // On a display 320 pixels wide, this drag runs from 160 to 310, which is far but does not
        // start at the edge; the next one runs from 5 to 80, which starts at the edge but covers
        // only a quarter of the width.
        drag(screen, width / 2f, width - 10);
        drag(screen, 5, width / 4f);
        assertFalse(screen.isFinishing());
        // From the edge to half the width, 5 to 160 at 320 pixels, is enough to close the screen.
        drag(screen, 5, width / 2f);
        assertTrue(screen.isFinishing());
    }

    private static void drag(Activity screen, float fromX, float toX) {
        // All three events share one down time and y = 200, so the screen sees a single horizontal
        // gesture.
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 200, 0));
    }
}
