/*
 * Shows short toasts. showShortToast uses the global Context and needs ContextUtils.init to have
 * run; showToast uses the caller's Context and places the toast at the given gravity with zero
 * offsets.
 */
package cn.com.jt11.trafficnews.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param gravity 显示位置
     */
    public static void showToast(Context context, String msg, int gravity) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
