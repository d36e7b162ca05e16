/*
 * Shows the options of a question, each with its subject text and an icon chosen from the option's
 * select_is_correct string.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;

import com.common.library.util.StringUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.Options;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class QuestionAdapter extends CommonAdapter<Options> {

    public QuestionAdapter(Context context, List<Options> datas) {
        super(context, R.layout.adapter_question, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Options dataItem, int position) {
        holder.setText(R.id.text, dataItem.getSubject());
        // Only the exact string "1" selects the highlighted icon. A null, empty or any other value
        // falls back to the normal icon.
        if(!StringUtils.isNullOrEmpty(dataItem.getSelect_is_correct())){
            if (dataItem.getSelect_is_correct().equals("1")) {
                holder.setImageResource(R.id.icon, R.drawable.ico_option_xz);
            } else {
                holder.setImageResource(R.id.icon, R.drawable.icon_option_nor);
            }
        }else{
            holder.setImageResource(R.id.icon, R.drawable.icon_option_nor);
        }

    }
}
