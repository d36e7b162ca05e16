/*
 * Binds the files of a homework detail as image thumbnails in a list and opens a preview dialog
 * when one is tapped. Each row loads its image from the server base URL joined with the item's
 * file path and hides the delete button, so the grid can only be viewed. A tap rebuilds the URL
 * list for every item and passes it, with the tapped position, to the preview dialog.
 */
package com.lanrivo.school.student.home.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.library.activity.BaseActivity;
import com.common.library.fragment.BaseFragment;
import com.common.library.http.retrofit.RetrofitHelper;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.dialog.FilePreViewDialog;
import com.lanrivo.school.student.home.model.HomeWorkDetailResponse;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PicSelectDetailAdapter extends CommonAdapter<HomeWorkDetailResponse.FileContent> {
    private BaseFragment fragment;

    public PicSelectDetailAdapter(Context context, List<HomeWorkDetailResponse.FileContent> datas,
                                  BaseFragment fragment) {
        super(context, R.layout.item_pic_select, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder viewHolder, HomeWorkDetailResponse.FileContent imageItem, final int position) {
        // Uses the same default icon while loading and on failure, so a row never shows a stale or
        // empty image slot.
        Picasso.with(mContext)
                .load(RetrofitHelper.BASE_URL + imageItem.getFile_path())
                .placeholder(R.mipmap.icon_stu_head_defult)
                .error(R.mipmap.icon_stu_head_defult)
                .into((ImageView) viewHolder.getView(R.id.img_select));

        // The shared row layout carries a delete button; hiding it makes this list view-only.
        viewHolder.setVisible(R.id.img_delete, false);

        // The listener is set again on every bind, so a recycled row always opens the position it
        // now shows.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilePreViewDialog filePreViewDialog = new FilePreViewDialog(getUrls(), 0, position);
                // Assumes the adapter's context is a BaseActivity; any other context makes this
                // cast throw when a row is tapped.
                filePreViewDialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "TAG");
            }
        });
    }

    /**
     * Builds one full URL per item, in list order, so the index the dialog gets matches the tapped
     * row; an empty list gives an empty result.
     */
    private ArrayList<String> getUrls() {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            strings.add(RetrofitHelper.BASE_URL + mDatas.get(i).getFile_path());
        }
        return strings;
    }
}
