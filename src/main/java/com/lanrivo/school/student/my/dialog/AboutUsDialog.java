/*
 * A full-screen dialog that shows the app version and an about-us text fetched from the server.
 * The constructor first inflates and binds the layout through BaseDialog, whose constructor calls
 * the overridden initView to set the title and configure the WebView. It then starts the request,
 * which is bound to the given fragment's lifecycle. On success the same content goes into a text
 * view as plain text and into the WebView as HTML.
 */
package com.lanrivo.school.student.my.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.PackageUtils;
import com.common.library.util.Prefs;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.my.model.AboutUsResponse;

import java.net.URLEncoder;

public class AboutUsDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_versino)
    TextView mTvVersino;

    @BindView(R.id.image_view)
    ImageView mImageView;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * getAboutUs calls bindToLifecycle on this, so it has to be assigned before that call.
     */
    private BaseFragment fragment;

    public AboutUsDialog(@NonNull Context context, BaseFragment baseFragment) {
        super(context, R.layout.dialog_about_us);
        fragment=baseFragment;
        // This runs after super() has inflated and bound the views, so the success callback can
        // write into them.
        getAboutUs();
    }

    @Override
    protected void initView(int layoutId) {
        super.initView(layoutId);
        mTvTitle.setText("关于我们");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Cached content is used when present; otherwise it is loaded from the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        // Loading the URL here and returning true keeps followed links inside this WebView.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void show() {
        // BaseDialog.show applies its animation, right gravity and 430dp width and shows the
        // dialog. After that, width and height are overwritten with MATCH_PARENT so this dialog
        // fills the screen.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }



    @OnClick({R.id.tv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
        }
    }
    public void getAboutUs(){
        // The stored token is URL-encoded before it is sent. Only success is handled here, and
        // errors are left to BaseObserver.
        ServiceManager.getApiService().aboutUs(Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.<AboutUsResponse>transformer())
                .subscribe(new BaseObserver<AboutUsResponse>() {
                    @Override
                    protected void onSuccess(AboutUsResponse aboutUsResponse) {
                        // The version label is only filled once the request succeeds.
                        mTvVersino.setText("v "+ PackageUtils.getVersionName());
                          // The four leading spaces indent the first line of the plain-text copy.
                          tv_content.setText("    "+aboutUsResponse.getAppContent());
                          mWebView.loadDataWithBaseURL(null, aboutUsResponse.getAppContent(), "text/html", "utf-8", null);
                    }
                });
    }

}
