/*
 * Shows a single-select list of teachers. The selection is stored in two places: a select flag on
 * each item, which drives the rendering, and an index in the adapter. A row tap clears the flag at
 * the old index, sets it on the tapped item and redraws the list. It then reports the chosen
 * teacher through an optional callback. Callers read the selection back by index or by teacher id.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.MyTeacherResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class MyTeacherAdapter extends CommonAdapter<MyTeacherResponse> {
    /**
     * A value of -1 means nothing has been chosen through this adapter yet. Items whose select
     * flag was already true in the incoming data are not tracked here.
     */
    private int selectPosition = -1;

    private MyTeacherResponse selectTeacher = null;

    /**
     * The callback stays null when the two-argument constructor is used, and the click handler
     * checks for that.
     */
    private ItemClickCallBack clickCallBack;

    public MyTeacherAdapter(Context context, List<MyTeacherResponse> datas) {
        super(context, R.layout.item_my_teachs_select_zixun, datas);
    }

    public MyTeacherAdapter(Context context, List<MyTeacherResponse> datas, ItemClickCallBack clickCallBack) {
        super(context, R.layout.item_my_teachs_select_zixun, datas);
        this.clickCallBack = clickCallBack;
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final MyTeacherResponse homeTeacherResponse, final int i) {
        viewHolder.setText(R.id.tch_name, homeTeacherResponse.getReal_name());
        // Highlighting reads each item's own flag rather than selectPosition. The list redraw
        // after a click is therefore what moves the highlight.
        if (homeTeacherResponse.isSelect()) {
            viewHolder.setVisible(R.id.img_select, true);
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.color_select_teacher_BG));
        } else {
            viewHolder.setVisible(R.id.img_select, false);
            viewHolder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the item at the last recorded index is cleared. This keeps a single flag
                // set, provided the selection changes only through these clicks.
                if (selectPosition != -1) {
                    mDatas.get(selectPosition).setSelect(false);
                }
                homeTeacherResponse.setSelect(true);
                selectTeacher = homeTeacherResponse;
                selectPosition = i;
                notifyDataSetChanged();
                if (clickCallBack != null) {
                    clickCallBack.selectItem(selectTeacher);
                }
            }
        });
    }

    /**
     * This needs a prior selection. While selectPosition is -1, the list lookup has no valid
     * index.
     */
    public String getSelectTechID() {
        return mDatas.get(selectPosition).getTeacherid();
    }

    public int getSelectPosition() {
        return selectPosition;
    }


    public interface ItemClickCallBack {
        void selectItem(MyTeacherResponse selectTeacher);
    }
}
