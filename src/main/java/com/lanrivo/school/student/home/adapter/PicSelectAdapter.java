/*
 * Shows locally picked images in a list with a delete button on each and a tap-to-preview action.
 * Its notifyDataSetChanged override keeps an optional count label and an optional divider view in
 * step with the list size after every change. Deletions and setEditable both go through that
 * override. setEditable toggles whether delete buttons are shown.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.library.activity.BaseActivity;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.dialog.FilePreViewDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicSelectAdapter extends CommonAdapter<ImageItem> {

    /**
     * When this label is set, it shows the count of images out of 9 after each data change. This
     * class only displays the 9 and does not cap the list.
     */
    private TextView countTextView;

    /**
     * The divider is visible only while the list has at least one image.
     */
    private View lineView;

    private boolean editable = true;

    public PicSelectAdapter(Context context, List<ImageItem> datas) {
        super(context, R.layout.item_pic_select, datas);

    }

    public void setCountTextView(TextView countTextView) {
        this.countTextView = countTextView;
    }

    public void setLineView(View rv) {
        this.lineView = rv;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (countTextView != null) {
            countTextView.setText("添加图片" + "  （" + mDatas.size() + "/9）");
        }
        if (lineView != null) {
            if (mDatas != null && mDatas.size() > 0) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void convert(ViewHolder viewHolder, ImageItem imageItem, final int p) {
        // The file path is turned into a file Uri. The image is resized to the item's recorded
        // width and height and fitted inside the view without cropping.
        Picasso.with(mContext)
                .load(Uri.fromFile(new File(imageItem.path)))
                .placeholder(R.mipmap.students_ic_launcher)
                .error(R.mipmap.students_ic_launcher)
                .resize(imageItem.width, imageItem.height)
                .centerInside()
                .into(((ImageView) viewHolder.getView(R.id.img_select)));
        viewHolder.setVisible(R.id.img_delete, editable);
        viewHolder.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This removes by the position captured at bind time. The redraw that follows
                // rebinds every row with fresh positions.
                mDatas.remove(p);
                notifyDataSetChanged();
            }
        });

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview dialog receives every image path plus the tapped index, so it can
                // open on the chosen image.
                FilePreViewDialog filePreViewDialog = new FilePreViewDialog(getUrls(), 0, p);
                // The cast requires the adapter's Context to be a BaseActivity so that its
                // fragment manager can host the dialog.
                filePreViewDialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "TAG");
            }
        });
    }

    private ArrayList<String> getUrls() {
        ArrayList<String> files = new ArrayList<String>();
        for (int i = 0; i < mDatas.size(); i++) {
            files.add(mDatas.get(i).path);
        }
        return files;
    }

    /**
     * This redraws immediately so every visible delete button picks up the new state.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }
}
