/*
 * Binds each class in a list to a row showing its name, its start and end dates joined by a
 * hyphen, and its wrong-question count over its total question count, such as "3/10" for 3 wrong
 * out of 10. Tapping a row passes that row's class to the listener given at construction, which
 * decides what happens next.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.MyClassResponse;
import com.lanrivo.school.student.my.view.SettingFragmentChangeListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ErrorBookClassAdapter extends CommonAdapter<MyClassResponse> {

    /**
     * May be null; rows then still render but taps do nothing.
     */
    private SettingFragmentChangeListener listener;

    public ErrorBookClassAdapter(Context context, List<MyClassResponse> datas, SettingFragmentChangeListener listener) {
        super(context, R.layout.item_error_book_class, datas);
        this.listener=listener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final MyClassResponse myClassResponse, int position) {
        viewHolder.setText(R.id.tv_class_name, myClassResponse.getClass_name());
        viewHolder.setText(R.id.tv_class_time, myClassResponse.getStart_date()+"-"+myClassResponse.getEnd_date());
        viewHolder.setText(R.id.tv_error_content, myClassResponse.getError_question_num()+"/"+myClassResponse.getAll_question_num());
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.classErrorBookContent(myClassResponse);
                }
            }
        });
    }
}
