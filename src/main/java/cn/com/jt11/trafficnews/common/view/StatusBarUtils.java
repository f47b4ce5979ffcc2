/*
 * Colours or clears the status bar behind an activity by branching on API level. From Lollipop the
 * window paints the bar itself. On KitKat a translucent bar is set, and a coloured view the height
 * of the bar is inserted at index 0 of the decor view, with the layout root pushed down by a top
 * margin. A Boolean tag on the decor view marks that insertion, so setStatusBarColor and
 * resetStatusBar must agree on it to add or undo the view and margin only once.
 */
package cn.com.jt11.trafficnews.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * @ 功能描述：状态栏工具类
 */

public class StatusBarUtils
{

    /**
     * Alpha on a 0–255 scale for resetStatusBar's translucent mode; 112 scales each channel by
     * about 0.56 in applyAlpha.
     */
    public static final  int    DEFAULT_ALPHA             = 112;
    private static final int    TRANSPARENT_COLOR         = Color.parseColor("#00000000");


    /**
     * [带着透明度]设置状态栏颜色
     *
     * @param activity
     * @param color
     * @param alpha    0~255
     */
    public static void setStatusBarColorWithAlpha(Activity activity, int color, int alpha)
    {
        // applyAlpha returns an opaque, darkened colour, which is then applied the normal way.
        setStatusBarColor(activity, applyAlpha(color, alpha));
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param color
     */
    public static void setStatusBarColor(Activity activity, int color)
    {
        Window                window = activity.getWindow();
        // The first child of the content FrameLayout is the activity's own layout root.
        ViewGroup contentView  = activity.findViewById(android.R.id.content);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // Adding and then clearing leaves the translucent flag off whatever its earlier
                // state.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
                View rootView = contentView.getChildAt(0);
                if (rootView != null)
                {
                    // fitsSystemWindows true pads the layout so it starts below the coloured bar.
                    ViewCompat.setFitsSystemWindows(rootView, true);
                }
            }
            else
            {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                // A true tag means an earlier call already inserted the bar view at index 0, so
                // only its colour changes.
                if (decorView.getTag() != null && decorView.getTag() instanceof Boolean && (boolean) decorView.getTag())
                {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    View rootView = decorView.getChildAt(0);
                    if (rootView != null)
                    {
                        rootView.setBackgroundColor(color);
                    }
                }
                else
                {
                    int   statusBarHeight = getStatusBarHeight(activity);
                    View rootView = contentView.getChildAt(0);
                    if (rootView != null)
                    {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        ViewCompat.setFitsSystemWindows(rootView, false);
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                        // Shifts the layout down by the bar height so the inserted view does not
                        // cover it.
                        lp.topMargin += statusBarHeight;
                        rootView.setLayoutParams(lp);
                        View statusBarView = new View(activity);
                        FrameLayout.LayoutParams lParams        = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                        lParams.gravity = Gravity.TOP;
                        statusBarView.setLayoutParams(lParams);
                        statusBarView.setBackgroundColor(color);
                        // It is inserted at index 0 because the tag branch and resetStatusBar both
                        // look for it there.
                        decorView.addView(statusBarView, 0);
                        // Without this tag, a later call would add a second bar view and a second
                        // margin.
                        decorView.setTag(true);
                    }
                }
            }
        }
    }

    /**
     * 设置状态栏透明
     *
     * @param activity
     */
    public static void setStatusBarTranslucent(Activity activity)
    {
        resetStatusBar(activity, false);
    }


    /**
     * 状态栏恢复原状
     *
     * @param activity
     * @param nullify  true：完全透明  false:半透明
     */
    public static void resetStatusBar(Activity activity, boolean nullify)
    {
        Window                window = activity.getWindow();
        ViewGroup contentView  = activity.findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        if (rootView != null)
        {
            // With fitsSystemWindows false, the layout extends under the status bar.
            ViewCompat.setFitsSystemWindows(rootView, false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            int statusBarHeight = getStatusBarHeight(activity);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // With nullify the bar is fully transparent. Otherwise applyAlpha of the all-zero
                // colour gives 0xFF000000, because every channel is zero.
                if (nullify)
                {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(TRANSPARENT_COLOR);
                }
                else
                {
                    window.setStatusBarColor(applyAlpha(TRANSPARENT_COLOR, DEFAULT_ALPHA));
                }
                if (rootView != null)
                {
                    // Asks for insets to be applied again so the changed fitsSystemWindows takes
                    // effect.
                    ViewCompat.requestApplyInsets(rootView);
                }
            }
            else
            {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                if (decorView.getTag() != null && decorView.getTag() instanceof Boolean && (boolean) decorView.getTag())
                {
                    // Removes the inserted bar view. The margin is reduced only when it is at
                    // least the bar height, so it cannot go below zero.
                    decorView.removeView(decorView.getChildAt(0));
                    rootView = contentView.getChildAt(0);
                    if (rootView != null)
                    {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                        if (lp != null && lp.topMargin >= statusBarHeight)
                        {
                            lp.topMargin -= statusBarHeight;
                            rootView.setLayoutParams(lp);
                        }
                    }
                    // A false tag lets the next setStatusBarColor insert the view and margin
                    // again.
                    decorView.setTag(false);
                }
            }
        }
    }


    /**
     * 获取状态栏高度
     *
     * @param context
     * @return 状态栏高度，取不到时为0
     */
    public static int getStatusBarHeight(Context context)
    {
        // Looks up the framework's dimen by name; a found value is returned in whole pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height is the system's dimen; getIdentifier returns 0 when there is none, and the
        // height is then 0.
        if (resourceId > 0)
            return context.getResources().getDimensionPixelOffset(resourceId);
        return 0;
    }

    private static int applyAlpha(int color, int alpha)
    {
        // Each channel is scaled by 1 minus alpha/255 and rounded. With alpha 112, red 200 gives
        // 200 × 0.561 + 0.5 = 112.7, which truncates to 112. An alpha of 0 leaves the colour
        // unchanged, and 255 gives black.
        float fac = 1 - (float) alpha / 255;
        int   red = color >> 16 & 0xFF;
        int   grn = color >> 8 & 0xFF;
        int   blu = color & 0xFF;
        red = (int) (red * fac + 0.5);
        grn = (int) (grn * fac + 0.5);
        blu = (int) (blu * fac + 0.5);
        // The input's own alpha byte is discarded and the result is always fully opaque.
        alpha = 0xFF;
        return alpha << 24 | red << 16 | grn << 8 | blu;
    }
}
