/*
 * Holds voice recordings in a list, each row showing its length and a delete button. Tapping a row
 * opens a playback dialog for the recording's local file. Its notifyDataSetChanged override
 * refreshes an optional count label and an optional divider after every change. Deletions and
 * setEditable both pass through that override.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.dialog.PlayVoiceDialog;
import com.lanrivo.school.student.home.model.RecordVoiceContent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class RecordVoiceAdapter extends CommonAdapter<RecordVoiceContent> {

    private TextView countTextView;

    private View lineView;

    /**
     * This controls only the visibility of the delete buttons. Taps on a row still play the
     * recording.
     */
    private boolean editable = true;

    public RecordVoiceAdapter(Context context, List<RecordVoiceContent> datas) {
        super(context, R.layout.item_record_voice, datas);
    }

    public void setCountTextView(TextView countTextView) {
        this.countTextView = countTextView;
    }

    public void setLineView(View view) {
        this.lineView = view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The redraw runs first. For example, 3 recordings make the label end in "(3/5)". The
        // divider hides when the list is empty.
        super.notifyDataSetChanged();
        if (countTextView != null) {
            countTextView.setText("点击录音  （" + mDatas.size() + "/5）");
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
    protected void convert(ViewHolder viewHolder, final RecordVoiceContent recordVoiceContent, final int i) {
        // The length is followed by an apostrophe as a seconds marker.
        viewHolder.setText(R.id.tv_length, recordVoiceContent.getVoiceTimeLength() + "\'");
        viewHolder.setVisible(R.id.img_delete, editable);
        viewHolder.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal uses the position captured at bind time. The redraw rebinds every row
                // with updated positions.
                mDatas.remove(i);
                notifyDataSetChanged();
            }
        });
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The length is cast to int for the dialog, so any fractional part is dropped.
                PlayVoiceDialog playVoiceDialog = new PlayVoiceDialog(mContext, recordVoiceContent.getFilePath(), (int) recordVoiceContent.getVoiceTimeLength());
                playVoiceDialog.show();
            }
        });
    }

    /**
     * Changing the flag redraws the list so that visible rows update at once.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }
}
