/*
 * One page of the picture preview. newInstance stores the picture's address in the arguments,
 * onCreate reads it back, and onCreateView loads it into a PhotoView with Picasso. An address with
 * an http or https scheme is loaded as a URL, and any other string is loaded as a local file path.
 */
package com.lanrivo.school.student.home.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.widget.PhotoView;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * One page of the picture preview (FilePreViewDialog type 0). The picture is a server URL or, for
 * pictures picked but not yet uploaded, a local file path. photoView is bound by the committed
 * PicPreViewFragment_ViewBinding.
 */
public class PicPreViewFragment extends BaseFragment {

    @BindView(R.id.img)
    PhotoView photoView;

    private Unbinder unbinder;
    /**
     * Must be non-null by onCreateView, since startsWith is called on it there.
     */
    private String picUrl;

    public static PicPreViewFragment newInstance(String url) {
        PicPreViewFragment fragment = new PicPreViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("picUrl", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            picUrl = bundle.getString("picUrl");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_fragment_pic_preview, null);
        unbinder = ButterKnife.bind(this, view);
        // 网络图片直接按地址加载, 本地图片按文件加载
        if (picUrl.startsWith("http://") || picUrl.startsWith("https://")) {
            Picasso.with(getContext()).load(picUrl).into(photoView);
        } else {
            Picasso.with(getContext()).load(Uri.fromFile(new File(picUrl))).into(photoView);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is bound again in the next onCreateView, so it is released in onDestroyView.
        unbinder.unbind();
    }
}
