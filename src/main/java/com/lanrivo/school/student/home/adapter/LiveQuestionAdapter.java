/*
 * Shows the options of a live question as check boxes. Selection lives in each Options item as the
 * string select_is_correct, where "0" means unchecked and any other number means checked. With
 * subType 0, a click clears every option and checks the clicked one. With other subtypes, a click
 * toggles the clicked option. Each click rebinds the whole list, so the boxes always mirror the
 * stored strings.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.common.library.util.StringUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.Options;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LiveQuestionAdapter extends CommonAdapter<Options> {
    /**
     * There are 26 letters indexed by position, so getShowStr supports at most 26 options.
     */
    private static String[] QUESTION_OPTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * 0 means single choice, and any other value allows several options. Set it before the list is
     * bound.
     */
    private int subType = 0;

    public LiveQuestionAdapter(Context context, List<Options> datas) {
        super(context, R.layout.item_live_question, datas);
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    @Override
    protected void convert(ViewHolder viewHolder, Options options, final int position) {
        viewHolder.setText(R.id.ck_option, getShowStr(options.getSubject(), position));
        // Parsed once per bind and captured by the listener, so a click decides its toggle from
        // the state at bind time. A non-numeric value throws NumberFormatException.
        final int isCorrect = Integer.valueOf(mDatas.get(position).getSelect_is_correct());
        if (isCorrect == 0) {
            ((CheckBox) viewHolder.getView(R.id.ck_option)).setChecked(false);
        } else {
            ((CheckBox) viewHolder.getView(R.id.ck_option)).setChecked(true);
        }
        viewHolder.getView(R.id.ck_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single choice: clear all other selections first
                if (subType == 0) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setSelect_is_correct("0");
                    }
                }
                // On multiple choice a click on a selected option clears it. The rebind after
                // notifyDataSetChanged resets the CheckBox to the stored value, which overrides the
                // box's own toggle.
                if (subType != 0 && isCorrect != 0) {
                    mDatas.get(position).setSelect_is_correct("0");
                } else {
                    mDatas.get(position).setSelect_is_correct("1");
                }
                // A full refresh is needed because single choice can uncheck rows other than the
                // clicked one.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds the option letter for display. Position + 65 is that letter's character code, because
     * 'A' is 65.
     */
    private String getShowStr(String s, int position) {
        if (StringUtils.isNullOrEmpty(s)) {
            // An empty or null subject shows only the letter. For example, position 2 shows "C".
            s = QUESTION_OPTIONS[position];
        } else if (s.charAt(0) != position + 65) {
            // prefix the option letter unless the subject already starts with it
            s = QUESTION_OPTIONS[position] + "  " + s;
        }
        // For example, at position 1 the subject "B. 12" is kept as is, while "12" becomes "B
        // 12".
        return s;
    }
}
