/*
 * Shows a list of city name strings, writing each string into the tv_city text of an
 * item_city_select row through the list-view CommonAdapter.
 */
package com.lanrivo.school.student.my.adapter;

import android.content.Context;

import com.lanrivo.school.student.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class CitySelectAdapter extends CommonAdapter<String> {

    public CitySelectAdapter(Context context, ArrayList<String> datas) {
        super(context, R.layout.item_city_select,datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, String s, int position) {
        viewHolder.setText(R.id.tv_city,s);
    }
}
