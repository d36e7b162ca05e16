/*
 * Drives social sharing through the Umeng ShareAction API. Link shares reach startShare by one of
 * two paths. On the first, showShareDialog stores the content and opens a bottom sheet whose
 * platform buttons pick the target. On the second, share fetches content from the server and hands
 * it to shareTeacher with the target already chosen. The fields activity, shareContent and
 * mShare_meidia must all be set before startShare runs, and umShareListener reads activity,
 * mDialog, share_who and type when the platform reports back.
 */
package com.lanrivo.school.student.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.common.library.activity.BaseActivity;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.model.ShareContentResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLEncoder;

/**
 * 分享工具类
 */
public class ShareUtils {

    /**
     * Only showShareDialog sets this; on the share and startSharePic paths it stays null, which is
     * why the listener checks it before dismissing.
     */
    private AlertDialog mDialog;
    private Activity activity;

    private SHARE_MEDIA mShare_meidia;

    //分享的内容
    private ShareContent shareContent;
    //点啥分享了
    private String share_who;
    /**
     * Together with share_who, sent to the server when fetching content and again when reporting
     * success; both stay on the instance after share returns.
     */
    private int type;

    /**
     * Holder for what startShare sends; img must be non-null, since startShare calls equals on it.
     */
    public static class ShareContent {
        public String img;
        public String url;
        public String title;
        public String content;
    }

    public void showShareDialog(Activity activity, ShareContent content) {
        this.activity = activity;
        this.shareContent = content;
        View view = activity.getLayoutInflater().inflate(R.layout.share_dialog, null);
        mDialog = new AlertDialog.Builder(activity, R.style.ConfirmDialogStyle).create();
        // show() comes before the window edits because an AlertDialog installs its own content
        // when first shown, which would replace a view set earlier.
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams mParams = window.getAttributes();
            // Full width, content height and anchored to the bottom, so the dialog appears as a
            // sheet along the lower edge of the screen.
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setAttributes(mParams);
        }
        Button btn_wx = (Button) view.findViewById(R.id.btn_share_wx);
        Button btn_circle = (Button) view.findViewById(R.id.btn_share_circle);
        Button btn_qq = (Button) view.findViewById(R.id.btn_share_qq);
        Button btn_qzone = (Button) view.findViewById(R.id.btn_share_qzone);
        Button btn_wb = (Button) view.findViewById(R.id.btn_share_wb);
        Button btn_cancle = (Button) view.findViewById(R.id.btn_share_cancle);

        // The five platform buttons share one listener that maps the clicked id to a platform;
        // cancel gets its own handler, which only dismisses.
        btn_wx.setOnClickListener(mShareBtnClickListen);
        btn_circle.setOnClickListener(mShareBtnClickListen);
        btn_qq.setOnClickListener(mShareBtnClickListen);
        btn_qzone.setOnClickListener(mShareBtnClickListen);
        btn_wb.setOnClickListener(mShareBtnClickListen);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * 网络分享获取分享内容
     *
     * @param activity
     * @param who
     * @param type
     * @param shareMeidia
     */
    public void share(final Activity activity, String who, int type, final SHARE_MEDIA shareMeidia) {
        // who and type are kept so that the success callback can report the same share back to the
        // server.
        this.type = type;
        this.share_who = who;
        // The activity is cast to BaseActivity to bind the request to its lifecycle, so any other
        // Activity type fails here with a ClassCastException. The stored token is URL-encoded
        // before it is sent.
        ServiceManager.getApiService().shareContent(who, type, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(activity).read("token")))
                .compose(((BaseActivity) activity).bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(activity).transformer())
                .safeSubscribe(new BaseObserver<ShareContentResponse>() {
                    @Override
                    protected void onSuccess(ShareContentResponse shareContentResponse) {
                        ShareContent content = new ShareContent();
                        // Server paths are relative and get BASE_URL prepended; an empty img path
                        // therefore yields exactly BASE_URL, which startShare treats as having no
                        // image.
                        content.img = RetrofitHelper.BASE_URL + shareContentResponse.getImg();
                        content.title = shareContentResponse.getTitle();
                        content.content = shareContentResponse.getDesc();
                        content.url = RetrofitHelper.BASE_URL + shareContentResponse.getUrl();
                        shareTeacher(activity, content, shareMeidia);
                    }
                });
    }

    public void shareTeacher(Activity activity, ShareContent content, SHARE_MEDIA shareMeidia) {
        this.activity = activity;
        this.shareContent = content;
        this.mShare_meidia = shareMeidia;
        startShare();
    }

    public void startShare() {
        ShareAction shareAction = new ShareAction(activity);
        UMWeb web = new UMWeb(shareContent.url);
        web.setDescription(shareContent.content);

        UMImage mImage;
        // An img equal to BASE_URL means the server sent no image path, so the launcher icon
        // becomes the thumbnail; for example, an empty path appended to BASE_URL takes this
        // branch.
        if(shareContent.img.equals(RetrofitHelper.BASE_URL)){
            mImage = new UMImage(activity, R.mipmap.students_ic_launcher);
        }else {
            mImage = new UMImage(activity, shareContent.img);
        }

        web.setThumb(mImage);
        web.setTitle(shareContent.title);
        shareAction.withMedia(web);
        shareAction.setCallback(umShareListener);
        shareAction.setPlatform(mShare_meidia).share();
    }

    /**
     * Shares a single image with no link or text. It leaves shareContent, share_who and type
     * untouched, so values left by an earlier share call on the same instance still drive the
     * success report in umShareListener.
     */
    public void startSharePic(Activity activity, SHARE_MEDIA shareMeidia, UMImage image) {
        this.mShare_meidia = shareMeidia;
        this.activity = activity;
        ShareAction shareAction = new ShareAction(activity);
        //只能分享图片
        shareAction.withMedia(image);
        shareAction.setCallback(umShareListener);
        if (shareMeidia == SHARE_MEDIA.SINA) {
        }
        shareAction.setPlatform(mShare_meidia).share();
    }

    /**
     * Maps the clicked button id to a platform. An id with no case leaves mShare_meidia as it was,
     * so the share goes to the previous target, or to a null platform if none was chosen yet.
     */
    private View.OnClickListener mShareBtnClickListen = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_share_wx:
                    mShare_meidia = SHARE_MEDIA.WEIXIN;
                    break;
                case R.id.btn_share_circle:

                    mShare_meidia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;

                case R.id.btn_share_qq:
                    mShare_meidia = SHARE_MEDIA.QQ;
                    break;

                case R.id.btn_share_qzone:

                    mShare_meidia = SHARE_MEDIA.QZONE;
                    break;

                case R.id.btn_share_wb:
                    mShare_meidia = SHARE_MEDIA.SINA;
                    break;
            }
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }

            startShare();

        }
    };

    /**
     * Receives the platform's outcome; onResult, onError and onCancel each toast on the stored
     * activity and close the sheet if it is open.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

            Log.d("plat", "platform" + platform);


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
            // The server is told of the success only when share_who is set, which share does.
            // Dialog shares on a fresh instance leave it null and skip the report.
            if (!StringUtils.isNullOrEmpty(share_who)) {
                // The response body is ignored in onSuccess; only the request itself matters here.
                ServiceManager.getApiService().shareSuccess(
                        share_who,
                        type,
                        Config.httpRequestBaseData,
                        URLEncoder.encode(Prefs.with(activity).read("token")))
                        .compose(((BaseActivity) activity).bindToLifecycle())
                        .compose(ResultTransformer.transformer2())
                        .compose(new DialogTransformer(activity).transformer())
                        .safeSubscribe(new BaseObserver<HttpBaseResponse>() {
                            @Override
                            protected void onSuccess(HttpBaseResponse data) {
                            }
                        });
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
        }
    };
}
