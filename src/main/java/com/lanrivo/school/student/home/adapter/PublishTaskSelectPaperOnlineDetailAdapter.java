/*
 * Shows a read-only list of papers attached to a homework. The length label and delete button are
 * hidden, and each row shows either a score or a not-done label. Tapping a row opens the exam
 * through HomeActivity's fragment-switch callback only when the paper is not yet done.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.model.HomeWorkDetailResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class PublishTaskSelectPaperOnlineDetailAdapter extends CommonAdapter<HomeWorkDetailResponse.MyPaperResource> {

    public PublishTaskSelectPaperOnlineDetailAdapter(Context context, List<HomeWorkDetailResponse.MyPaperResource> datas) {
        super(context, R.layout.item_pulish_task_select_perper, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final HomeWorkDetailResponse.MyPaperResource testOnlinePaperBean, int i) {

        viewHolder.setText(R.id.tv_paper_name, testOnlinePaperBean.getPaper_name());
        // The length text is cleared as well as hidden, so a recycled row carries no old value.
        viewHolder.setText(R.id.tv_paper_length, "");
        viewHolder.setVisible(R.id.tv_paper_length, false);
        viewHolder.setVisible(R.id.img_delete, false);
        // A paper_do of 1 shows the score with "分" appended, for example 85 gives "85分". Any other
        // value shows the not-done label.
        if (testOnlinePaperBean.getPaper_do() == 1) {
            viewHolder.setText(R.id.tv_complete_status, testOnlinePaperBean.getExascore() + "分");
        } else {
            viewHolder.setText(R.id.tv_complete_status, "未完成");
        }
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly 0 opens the exam. A value that is neither 0 nor 1 is labelled not
                // done but ignores taps.
                if (testOnlinePaperBean.getPaper_do() == 0) {
                    HomeActivity.getMainFragmentSwitchCallBack().jumpExam(testOnlinePaperBean.getClass_paper_id());
                }
            }
        });
    }
}
