/*
 * Shows the voice files of a homework detail as read-only rows. Each row shows a length, and
 * tapping it streams the file from the server in a playback dialog.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.http.retrofit.RetrofitHelper;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.dialog.PlayVoiceDialog;
import com.lanrivo.school.student.home.model.HomeWorkDetailResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class RecordVoiceDetailAdapter extends CommonAdapter<HomeWorkDetailResponse.FileContent> {

    public RecordVoiceDetailAdapter(Context context, List<HomeWorkDetailResponse.FileContent> datas) {
        super(context, R.layout.item_record_voice, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final HomeWorkDetailResponse.FileContent recordVoiceContent, int i) {
        viewHolder.setText(R.id.tv_length, recordVoiceContent.getLength() + "\'");
        // The delete button is always hidden because these recordings cannot be removed from this
        // list.
        viewHolder.setVisible(R.id.img_delete, false);
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // file_path is a server-relative path. It is appended to RetrofitHelper.BASE_URL
                // to form the full address the dialog plays.
                PlayVoiceDialog playVoiceDialog = new PlayVoiceDialog(mContext, RetrofitHelper.BASE_URL + recordVoiceContent.getFile_path(), recordVoiceContent.getLength());
                playVoiceDialog.show();
            }
        });
    }
}
