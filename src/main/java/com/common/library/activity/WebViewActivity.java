/*
 * Shows the web page whose address comes in the Intent extra "content", with the extra "title" as
 * the screen title, and turns on JavaScript and DOM storage. Every page stays inside the WebView:
 * the WebViewClient loads each followed link itself and shows the progress bar from page start to
 * page finish, while the WebChromeClient passes it the load percentage. Back steps through the
 * WebView's history first, and onDestroy destroys the WebView.
 */
package com.common.library.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.common.library.R;

/**
 * <p>【功能】网页界面
 * 显示 Intent 参数 "content" 的网址，标题为参数 "title"
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_web_view);
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        mWebView = (WebView) findViewById(R.id.lib_web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.lib_pb_web);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this page rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView this URL is handled here, so no other app is
                // asked to open it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
            }
        });
        String url = getIntent().getStringExtra("content");
        // Without a "content" extra nothing is loaded and the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * 【功能】返回键先回到上一个网页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // mWebView is null before initView and after onDestroy, and the null check lets Back still
        // work then; once there is no history left, Back takes the normal path.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Setting the field to null afterwards makes later onKeyDown calls skip the destroyed
            // WebView.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
