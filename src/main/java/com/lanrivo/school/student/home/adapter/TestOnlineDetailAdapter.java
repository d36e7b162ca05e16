/*
 * Renders an online test's questions for review, one list row per question. Each row gets a title
 * with a Chinese ordinal built by changeNumber, a multiple-choice or single-choice label from
 * getSubtype, and the question text. loadOptionView then inflates one view per option. Each
 * option's marker shows selected when checkChoose matches it against the student's recorded
 * answer.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.TestOnlineDetailResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class TestOnlineDetailAdapter extends CommonAdapter<TestOnlineDetailResponse.QuestionInfo> {

    private String[] numbers =new String[]{"零","一","二","三","四","五","六","七","八","九","零"};
    private String[] number_mappings =new String[]{"零","十","百"};

    public TestOnlineDetailAdapter(Context context, List<TestOnlineDetailResponse.QuestionInfo> datas) {
        super(context, R.layout.adapter_exam_item1, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final TestOnlineDetailResponse.QuestionInfo questionInfo, int position) {
        // The ordinal is one-based, so the first row, at item position 0, is titled with
        // numbers[1].
        viewHolder.setText(R.id.tv_item_title,"题目"+changeNumber(viewHolder.getItemPosition()+1));

        if(questionInfo.getSubtype().equals("1")){
            viewHolder.setText(R.id.tv_option_type,"(多选题)");
        }else{
            viewHolder.setText(R.id.tv_option_type,"(单选题)");
        }
        viewHolder.setText(R.id.tv_question_content,questionInfo.getSubcontent());

        loadOptionView(questionInfo,(LinearLayout) viewHolder.getView(R.id.options_view),position);
    }

    /**
     * The options container belongs to a recycled row view. Clearing it first stops the options of
     * a previously bound question from piling up under the new one. A null or empty options list
     * leaves the container empty.
     */
    private void loadOptionView(TestOnlineDetailResponse.QuestionInfo questionInfo, LinearLayout optionsView, int ItemPosition) {
        //清空view
        optionsView.removeAllViews();

        //设置选项
        List<TestOnlineDetailResponse.QuestionOptions> options=questionInfo.getOptions();
        if(options!=null&&options.size()!=0){
            for(int i=0;i<options.size();i++){
                View view= LayoutInflater.from(mContext).inflate(R.layout.exam_options_item,optionsView,false);
                ImageView imageView = view.findViewById(R.id.option_image);
                TextView textView= view.findViewById(R.id.option_content);
                textView.setText(options.get(i).getSubject());

                if(options.get(i).checkChoose(questionInfo.getYour_choose())){
                    imageView.setImageResource(R.drawable.shape_option_select);
                }else{
                    imageView.setImageResource(R.drawable.shape_option_unselect);
                }

                optionsView.addView(view);

                // Each option view carries its question's list position as its tag and its option
                // index as its id.
                view.setTag(ItemPosition);
                view.setId(i);

            }
        }
    }

    /**
     * Builds Chinese numeral text for 0 to 999 from the digit and unit tables; 1000 and above fall
     * back to plain digits. Traces: 105 gives 一百零五, 110 gives 一百一十, 15 gives 一十五, and 7 gives 七.
     */
    private String changeNumber(int pos) {
        String result="";
        if(pos>=1000){
            result=result+pos;
        }else if(pos>=100){
            result=result+numbers[pos/100]+number_mappings[2];
            // A zero tens digit inside a hundreds value inserts a single 零 before the units digit,
            // and nothing is added when the last two digits are both zero.
            if(pos%100!=0){
                if(pos%100>=10){
                    result=result+numbers[pos%100/10]+number_mappings[1];
                }else{
                    result=result+numbers[0];//添加一个零
                }
            }

            if(pos%10!=0){
                result=result+numbers[pos%10];
            }
        }else if(pos>=10){
            result=result+numbers[pos/10]+number_mappings[1];
            if(pos%10!=0){
                result=result+numbers[pos%10];
            }
        }else{
            result=numbers[pos];
        }
        return result;
    }
}
