/*
 * Shows a remote document inside a TbsReaderView hosted in the container layout. The URL arrives
 * through newInstance's arguments and is read in onCreate. Each onResume maps it to a file in the
 * external cache dir and opens that file if it is present. Otherwise it downloads the file with
 * OkHttp, writes it to a temp file, renames it into place and opens it back on the UI thread.
 * openFile replaces any earlier reader view, and onStop stops the current one.
 */
package com.lanrivo.school.student.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.okhttp.OkHttpHelper;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.App;
import com.lanrivo.school.student.R;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class FilePreViewFragment extends BaseFragment {

    private Unbinder unbinder;
    private String fileUrl;
    private TbsReaderView mWebView;

    @BindView(R.id.container)
    FrameLayout container;

    /**
     * The URL must be passed here, because onResume builds a path from it without a null check.
     */
    public static FilePreViewFragment newInstance(String url) {
        FilePreViewFragment filePreViewFragment = new FilePreViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileUrl", url);
        filePreViewFragment.setArguments(bundle);
        return filePreViewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fileUrl = bundle.getString("fileUrl");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_preview, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String filePath = getContext().getExternalCacheDir().getPath() + "/" + fileUrl.replaceAll("\\/", "_");
        File file = new File(filePath);
        if (file.exists()) {
            showFile(filePath);
        } else {
            downLoadFile(filePath);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The reader view only exists once a file has been opened
        if (mWebView != null) {
            mWebView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void showFile(String filePath) {
        // When X5 can't be loaded the user only gets a warning, and the file is still opened.
        boolean canload = QbSdk.canLoadX5(App.getInstance());
        if(!canload){
            ToastUtils.show("X5组件不可用，将使用系统组件，可能导致部分功能不可用");
        }
        openFile(filePath);
    }

    private void openFile(String filePath) {
        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", filePath.toString());
        localBundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");

        // An earlier reader view is stopped and removed first so the container never holds two.
        if (mWebView != null) {
            mWebView.onStop();
            container.removeView(mWebView);
        }
        mWebView = new TbsReaderView(getContext(), new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });
        container.addView(mWebView);

        // preOpen gets the extension as the type, and openFile runs only when it reports that type
        // can be handled; otherwise the empty reader stays in the container.
        boolean result = mWebView.preOpen(getFileType(filePath), false);
        if (result) {
            mWebView.openFile(localBundle);
        }
    }

    private void downLoadFile(String filePath) {
        Request request = new Request.Builder().url(fileUrl).build();
        // These callbacks run on OkHttp's worker thread, not the UI thread.
        OkHttpHelper.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show("下载失败");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    File file = new File(filePath);
                    // Written to a temporary file first so that only a complete copy appears at filePath.
                    File tmp = File.createTempFile("download", ".tmp", file.getParentFile());
                    FileOutputStream fos = null;
                    try {
                        InputStream is = response.body().byteStream();
                        fos = new FileOutputStream(tmp);
                        byte[] buf = new byte[1024];
                        int len = 0;
                        while ((len = is.read(buf)) > 0) {
                            //写入
                            fos.write(buf, 0, len);
                        }
                        fos.close();
                        fos = null;
                        // On a failed rename the method returns early, and the finally block still
                        // closes the body and deletes the temp file.
                        if (!tmp.renameTo(file)) {
                            ToastUtils.show("下载失败");
                            return;
                        }
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                        response.body().close();
                        // After a successful rename nothing remains at the temp path, so this
                        // delete only matters after a failed copy or rename.
                        tmp.delete();
                    }
                    Activity activity = getActivity();
                    // The fragment may have been detached during the download; the file then stays
                    // cached and is found by the next onResume for the same URL.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("下载完成");
                            // The file is opened only if the fragment is still resumed; otherwise
                            // the next onResume finds the cached copy.
                            if (isResumed()) {
                                showFile(filePath);
                            }
                        }
                    });
                } else {
                    response.body().close();
                    ToastUtils.show("下载失败");
                }
            }
        });
    }

    /**
     * Returns the text after the last dot, e.g. a path ending "_x.pdf" gives "pdf"; a path with no
     * dot falls back to "txt".
     */
    private String getFileType(String paramString) {
        String str;

        if (paramString.contains(".")) {
            int i = paramString.lastIndexOf(".");
            str = paramString.substring(i + 1);
        } else {
            str = "txt";
        }
        return str;
    }

}
