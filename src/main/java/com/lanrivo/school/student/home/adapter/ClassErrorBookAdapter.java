/*
 * List adapter for reviewed questions. Each row shows a numbered label with the question type
 * (single or multiple choice), the question text, and the correct options joined one per line.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.ClassErrorBookResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 功能说明：解析题目列表
 */

public class ClassErrorBookAdapter extends CommonAdapter<ClassErrorBookResponse> {

    public ClassErrorBookAdapter(Context context, List<ClassErrorBookResponse> datas) {
        super(context, R.layout.item_class_error_book, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ClassErrorBookResponse classErrorBookResponse, int position) {
        //题目的序号 + 题目类型
        if (classErrorBookResponse.getSubtype() == 0) {
            // Position is zero-based, so the first row reads "1.题目(单选题):"; subtype 0 means single
            // choice and any other value means multiple choice.
            viewHolder.setText(R.id.tv_question_type, (position + 1) + "." + "题目(单选题):");
        } else {
            viewHolder.setText(R.id.tv_question_type, (position + 1) + "." + "题目(多选题):");
        }
        //题目内容
        viewHolder.setText(R.id.tv_question_content, classErrorBookResponse.getQuestion_content());
        //获取正确的选项，每个正确选项占一行
        StringBuilder answerContent = new StringBuilder("");
        // Counts the correct options already appended, so that a newline goes only between
        // entries; options with is_correct 1, 0, 1 give the first and third subjects on two lines,
        // and no correct option leaves the answer empty.
        int count = 0;
        // getOptions() must return a non-null list, since size() is called on it on every pass.
        for (int i = 0; i < classErrorBookResponse.getOptions().size(); i++) {
            if (classErrorBookResponse.getOptions().get(i).getIs_correct() == 1) {
                if (count > 0) {
                    answerContent.append("\n");
                }
                answerContent.append(classErrorBookResponse.getOptions().get(i).getSubject());
                count += 1;
            }
        }
        viewHolder.setText(R.id.tv_question_answer,answerContent.toString());
    }
}
