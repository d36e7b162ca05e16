/*
 * Drives a RecyclerView of organization names where a single entry at a time is shown as checked.
 * A click records that position, rebinds every row so only that row stays checked, and then passes
 * the organization and its position to the ItemClick callback given to the constructor.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.OrganizationResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectLesionTypeAdapter extends CommonAdapter<OrganizationResponse> {
    /**
     * Starts at 0, so the first organization is shown checked before the user has clicked
     * anything.
     */
    private int lastSelectPosition = 0;
    private ItemClick itemClick;

    public SelectLesionTypeAdapter(Context context,  List<OrganizationResponse> datas, ItemClick itemClick) {
        super(context,  R.layout.item_select_lesion_type, datas);
        this.itemClick = itemClick;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final OrganizationResponse organizationResponse, final int position) {
        viewHolder.setText(R.id.tv_type,organizationResponse.getOrgName());
        viewHolder.setChecked(R.id.tv_type,lastSelectPosition==position?true:false);

        viewHolder.setOnClickListener(R.id.tv_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("-------------", "OnClick:" + position);
                // The selection only moves when a callback was supplied; with a null callback,
                // clicks change nothing. notifyDataSetChanged rebinds every row so the previously
                // checked one is cleared.
                if (itemClick != null) {
                    lastSelectPosition = position;
                    notifyDataSetChanged();
                    itemClick.onItemClick(organizationResponse, position);
                }
            }
        });
    }

    public interface ItemClick {
        void onItemClick(OrganizationResponse organization, int position);
    }
}
