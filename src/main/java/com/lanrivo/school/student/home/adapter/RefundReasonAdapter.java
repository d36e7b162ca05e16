/*
 * Backs a list of refund reasons in which each row is a check box. Each box is labelled with the
 * item's getN text and shows the item's stored checked flag. Ticking or unticking a box writes the
 * new state back to that item.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.my.model.RefundReasonResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class RefundReasonAdapter extends CommonAdapter<RefundReasonResponse> {
    public RefundReasonAdapter(Context context, List<RefundReasonResponse> datas) {
        super(context, R.layout.adapter_refund_reason, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final RefundReasonResponse dataItem, int position) {
        final CheckBox checkBox =  holder.getView(R.id.tv_name);
        checkBox.setText(dataItem.getN());
        checkBox.setChecked(dataItem.isChecked());

        // The listener copies each toggle into the item itself, so the selection lives in the data
        // list rather than in the recycled row view and survives rebinding while scrolling.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dataItem.setChecked(checkBox.isChecked());
            }
        });
    }
}
