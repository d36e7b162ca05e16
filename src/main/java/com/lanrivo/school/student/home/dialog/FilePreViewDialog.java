/*
 * Full-screen dialog that previews either a set of pictures in a ViewPager or one document in a
 * child fragment. The constructors store urls, type and position in the argument Bundle, and
 * onCreate reads them back from it, so the values also reach a dialog rebuilt by the system. type
 * 0 needs urls to hold the pictures; any other type needs at least one entry, because urls.get(0)
 * is shown.
 */
package com.lanrivo.school.student.home.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.fragment.FilePreViewFragment;
import com.lanrivo.school.student.home.fragment.PicPreViewFragment;

import java.util.ArrayList;

/**
 * 文件预览
 * type 0: the pictures of urls in a pager, opened at position; type 1: the document urls.get(0)
 * in FilePreViewFragment.
 */
public class FilePreViewDialog extends DialogFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.fl_file_container)
    FrameLayout mFileContainer;
    @BindView(R.id.tv_index)
    TextView mTvIndex;

    private Unbinder unbinder;
    private ArrayList<String> urls;
    private int type;
    private int position;

    /**
     * The no-argument constructor is what the framework uses when it re-creates the dialog; the
     * fields then come from the saved arguments.
     */
    public FilePreViewDialog() {
    }

    public FilePreViewDialog(ArrayList<String> urls, int type) {
        this(urls, type, 0);
    }

    /**
     * Writes only to the Bundle, never to the fields, so both new and re-created dialogs take the
     * same path through onCreate.
     */
    public FilePreViewDialog(ArrayList<String> urls, int type, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urls", urls);
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog window is built, so the full-screen theme is applied.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Bundle bundle = getArguments();
        if (bundle != null) {
            urls = bundle.getStringArrayList("urls");
            type = bundle.getInt("type");
            // Without arguments type and position stay 0, which means the picture pager opened at
            // its first page.
            position = bundle.getInt("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_dialog_file_preview, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (type == 0) {//图片
            mViewPager.setVisibility(View.VISIBLE);
            mTvIndex.setVisibility(View.VISIBLE);
            // The state adapter builds each page only when it is needed and can drop pages that
            // are far away, so a long list of pictures is not kept in memory at once.
            mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int i) {
                    return PicPreViewFragment.newInstance(urls.get(i));
                }

                @Override
                public int getCount() {
                    return urls.size();
                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    showIndex(i);
                }
            });
            // The position is not range-checked here; the ViewPager clamps it to the pages it has.
            mViewPager.setCurrentItem(position);
            // The counter is set directly rather than waiting for a page-change callback for the
            // opening page.
            showIndex(position);
        } else {//文件
            mFileContainer.setVisibility(View.VISIBLE);
            // 已经加过的文件页(重建时)由子FragmentManager恢复
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_file_container, FilePreViewFragment.newInstance(urls.get(0)))
                        .commit();
            }
        }
    }

    /**
     * 页码, 如 2/5
     */
    private void showIndex(int i) {
        // Example: index 0 of three pictures shows "1/3".
        mTvIndex.setText((i + 1) + "/" + urls.size());
    }

    @OnClick({R.id.tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are bound again in each onCreateView, so they are released with each view.
        unbinder.unbind();
    }
}
