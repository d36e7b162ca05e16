/*
 * Renders exam questions in a RecyclerView. Each question gets a Chinese ordinal title, a single-
 * or multiple-choice label, its text and a vertical list of option rows that is rebuilt on every
 * bind. In mode 0 the option rows are clickable: the shared click listener reads the question
 * position from the row's tag and the option index from its id, flips the selection flags in the
 * backing QuestionsItem data, then has the adapter rebind that question so the icons follow the
 * new state. In mode 1 the rows only mark the options flagged as correct and ignore taps.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.OptionsItem;
import com.lanrivo.school.student.home.model.QuestionsItem;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ExamItemAdapter extends CommonAdapter<QuestionsItem> {

    /**
     * The index equals the digit, so numbers[7] is the numeral for seven; for inputs 1 to 999,
     * changeNumber reads only indexes 0 to 9.
     */
    private String[] numbers = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "零"};
    /**
     * Place-value suffixes: index 1 is used for tens and index 2 for hundreds.
     */
    private String[] number_mappings = {"零", "十", "百"};

    /**
     * 0 makes options selectable and 1 shows the correct answers read-only; any other value leaves
     * the option list empty.
     */
    private int type = 0;

    public ExamItemAdapter(Context context, List<QuestionsItem> datas) {
        super(context, R.layout.adapter_exam_item1, datas);
        type = 0;
    }

    public ExamItemAdapter(Context context, List<QuestionsItem> datas, int type) {
        super(context, R.layout.adapter_exam_item1, datas);

        this.type = type;
    }

    @Override
    protected void convert(ViewHolder viewHolder, QuestionsItem questionsItem, int posiotion) {

        Log.i("--------------", "posiotion:" + posiotion);
        // Uses the holder's adapter position plus one, so the first question reads "题目一".
        viewHolder.setText(R.id.tv_item_title, "题目" + changeNumber(viewHolder.getAdapterPosition() + 1));
        // Subtype "1" marks a multiple-choice question; any other string is labelled and handled
        // as single choice.
        if (questionsItem.getSubtype().equals("1")) {
            viewHolder.setText(R.id.tv_option_type, "(多选题)");
        } else {
            viewHolder.setText(R.id.tv_option_type, "(单选题)");
        }
        viewHolder.setText(R.id.tv_question_content, questionsItem.getSubcontent());
        loadOptionView(questionsItem, (LinearLayout) viewHolder.getView(R.id.options_view), posiotion);
    }

    private void loadOptionView(QuestionsItem questionsItem, LinearLayout options_view, int itemPosition) {
        // Rows are recycled, so the previous question's options must be cleared before this
        // question's are added.
        options_view.removeAllViews();
        List<OptionsItem> options = questionsItem.getOptions();
        if (options == null || options.size() == 0) {
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            View optionItem = LayoutInflater.from(mContext).inflate(R.layout.exam_options_item, options_view, false);
            ImageView imageView = (ImageView) optionItem.findViewById(R.id.option_image);

            TextView textView = (TextView) optionItem.findViewById(R.id.option_content);
            textView.setText(options.get(i).getSubject());
            if (type == 0) {
                if (options.get(i).isSelected()) {
                    imageView.setImageResource(R.drawable.shape_option_select);
                } else {
                    imageView.setImageResource(R.drawable.shape_option_unselect);
                }
                options_view.addView(optionItem);

                // The tag and the id are how the click listener finds which question and which
                // option were tapped; the id is the loop index, not a resource id.
                optionItem.setTag(itemPosition);
                optionItem.setId(i);
                optionItem.setOnClickListener(clickListener);
            } else if (type == 1) {
                if (options.get(i).getIsCorrect().equals("1")) {
                    imageView.setImageResource(R.drawable.shape_option_select);
                } else {
                    imageView.setImageResource(R.drawable.shape_option_unselect);
                }
                optionItem.setClickable(false);
                options_view.addView(optionItem);
            }

        }
    }

    /**
     * Single choice: the tapped option toggles and every other option of that question is cleared,
     * so at most one stays selected, and tapping the selected option again leaves none. Multiple
     * choice: only the tapped option toggles.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int itemPosition = (int) v.getTag();
            if (!mDatas.get(itemPosition).getSubtype().equals("1")) {
                for (int i = 0; i < mDatas.get(itemPosition).getOptions().size(); i++) {
                    if (i == v.getId()) {
                        if (mDatas.get(itemPosition).getOptions().get(v.getId()).isSelected()) {
                            mDatas.get(itemPosition).getOptions().get(v.getId()).setSelected(false);
                            Log.i("--------------", "取消选中:" + i);
                        } else {
                            mDatas.get(itemPosition).getOptions().get(v.getId()).setSelected(true);
                            Log.i("--------------", "选中:" + i);
                        }
                    } else {
                        mDatas.get(itemPosition).getOptions().get(i).setSelected(false);
                        Log.i("--------------", "取消选中其他项:" + i);
                    }
                }
            } else {
                if (mDatas.get(itemPosition).getOptions().get(v.getId()).isSelected()) {
                    mDatas.get(itemPosition).getOptions().get(v.getId()).setSelected(false);
                } else {
                    mDatas.get(itemPosition).getOptions().get(v.getId()).setSelected(true);
                }
            }
            // Rebinding the question rebuilds its option rows from the updated flags.
            notifyItemChanged(itemPosition);

        }
    };

    /**
     * Converts 1 to 999 into Chinese numerals and leaves 1000 and above as Arabic digits. For
     * example, 23 gives 二十三 and 10 gives 一十. 105 gives 一百零五, because the zero filler is added when
     * the tens digit is 0, and 110 gives 一百一十.
     */
    private String changeNumber(int number) {

        String number_string = "";
        if (number >= 1000) {
            number_string = number_string + number;
        }
        else if (number >= 100) {

            number_string = number_string + numbers[number / 100] + number_mappings[2];
            if (number % 100 != 0) {
                if (number % 100 >= 10) {
                    number_string = number_string + numbers[((number % 100) / 10)] + number_mappings[1];
                }else {
                    number_string = number_string + numbers[0];
                }
                
            } 
            if (number % 10 != 0) {
                number_string = number_string + numbers[number % 10];
            }
        } else if (number >= 10) {
            number_string = number_string + numbers[number / 10] + number_mappings[1];

            if (number % 10 != 0) {
                number_string = number_string + numbers[number % 10];
            }
        } else {
            number_string = number_string + numbers[number];
        }
        return number_string;
    }

}
