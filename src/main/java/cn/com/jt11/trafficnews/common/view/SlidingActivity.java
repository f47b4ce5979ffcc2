/*
 * Intercepts touches before the view tree sees them and tracks only down and up events. Everything
 * is passed on unless the swipe closes the page.
 */
package cn.com.jt11.trafficnews.common.view;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * 右滑关闭的Activity：从屏幕左边缘按下并向右拖过屏幕宽度的三分之一后松手，关闭页面
 */
public class SlidingActivity extends Activity {

    private static final int EDGE_DP = 24;

    /**
     * 左边缘按下的x坐标；不是从左边缘按下时为-1
     */
    private float edgeDownX = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float density = getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The edge is 24 dp converted to pixels, for example 72 px at density 3; a press
            // further right clears any earlier edge press.
            edgeDownX = ev.getX() <= EDGE_DP * density ? ev.getX() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && edgeDownX >= 0) {
            // Only horizontal travel counts; on a 1080 px wide screen it must exceed 360 px.
            boolean slid = ev.getX() - edgeDownX > width / 3f;
            edgeDownX = -1;
            if (slid) {
                finish();
                // Consumes the up event, so views under the finger never receive it.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
