/*
 * Shows the service agreement page in a WebView, using a cached copy when one exists, and destroys
 * the WebView when the screen closes.
 */
package cn.com.jt11.trafficnews.login.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.jt11.trafficnews.common.view.SlidingActivity;
import cn.com.jt11.trafficnews.login.R;

public class UserServiceAgreementActivity extends SlidingActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        webView = findViewById(R.id.webview);
        WebSettings ws = webView.getSettings();

        // Together with overview mode, this lays the page out at its own width and zooms out to
        // fit the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDisplayZoomControls(false);// 缩放控件是否显示
        ws.setLoadsImagesAutomatically(true);

        ws.setDefaultTextEncodingName("utf-8");
        ws.setJavaScriptEnabled(true);
        // Removes any interface registered under this name before the page loads.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        // Loads any cached copy, even an expired one, and uses the network only when nothing is
        // cached.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl("https://api.newsapp.example/api/v1/cms/resource/view/userProtocol.html");
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long presses, so no text selection or context menu
                // starts.
                return true;
            }
        });
    }

    /**
     * 点击返回事件
     */
    public void onfinish(View targetView) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

}
