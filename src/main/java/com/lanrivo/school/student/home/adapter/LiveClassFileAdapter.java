/*
 * Lists the files of a finished live class by name. Clicking a row opens a preview dialog for that
 * one file.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.activity.BaseActivity;
import com.common.library.http.retrofit.RetrofitHelper;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.dialog.FilePreViewDialog;
import com.lanrivo.school.student.home.model.ClassAfterLiveDetailResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveClassFileAdapter extends CommonAdapter<ClassAfterLiveDetailResponse.LiveFile> {

    public LiveClassFileAdapter(Context context, List<ClassAfterLiveDetailResponse.LiveFile> datas) {
        super(context, R.layout.item_live_class_file, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final ClassAfterLiveDetailResponse.LiveFile liveFile, int i) {
        viewHolder.setText(R.id.tv_file_name, liveFile.getFile_name());
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> file = new ArrayList<String>();
                // The stored path is appended directly to RetrofitHelper.BASE_URL, so it must be
                // relative to the server base.
                file.add(RetrofitHelper.BASE_URL + liveFile.getPath());
                FilePreViewDialog dialog = new FilePreViewDialog(file, 1);
                // The cast requires the adapter's context to be a BaseActivity. Any other Context
                // throws ClassCastException on click.
                dialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "TAG");
            }
        });
    }
}
