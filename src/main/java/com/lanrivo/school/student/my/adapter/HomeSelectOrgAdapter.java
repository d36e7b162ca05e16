/*
 * Renders organizations as checkable buttons in a RecyclerView and keeps a single selected
 * position, which starts at 0. A row is checked only when its position equals selectPosition, and
 * its button carries its SelectOrgResponse as the tag. If a click callback was set before the rows
 * are bound, that callback handles every click. Otherwise a click on an unselected row moves the
 * selection, rebinds all rows and passes the chosen org id and name to the home view.
 */
package com.lanrivo.school.student.my.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.view.IHomeParentView;
import com.lanrivo.school.student.my.model.SelectOrgResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeSelectOrgAdapter extends CommonAdapter<SelectOrgResponse> {
    private View.OnClickListener mItemClickCallBack;
    private IHomeParentView mView;
    private int selectPosition =0;

    public HomeSelectOrgAdapter(Context context, List<SelectOrgResponse> datas, IHomeParentView view) {
        super(context, R.layout.button_home_org_select, datas);
        mView = view;
    }

    public void setmItemClickCallBack(View.OnClickListener itemClickCallBack) {
        mItemClickCallBack = itemClickCallBack;
    }

    /**
     * Moves the selection back to the first row without notifying, so the checked button only
     * changes on the next rebind.
     */
    public void resetSelect() {
        selectPosition = 0;
    }

    public void resetSelect(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, SelectOrgResponse selectOrgResponse, final int position) {
        viewHolder.setText(R.id.rb_select, selectOrgResponse.getOrg_name());
        viewHolder.setChecked(R.id.rb_select, position == selectPosition);
        // With the tag set, a shared external callback can tell which org was clicked from the
        // clicked view alone.
        viewHolder.getView(R.id.rb_select).setTag(selectOrgResponse);
        Log.i("-----------", "selectPosition:" + selectPosition);
        // The choice is made at bind time, so the callback only takes effect on rows bound after
        // it is set. That path does not update selectPosition; resetSelect(int) does.
        if (mItemClickCallBack != null)
            viewHolder.setOnClickListener(R.id.rb_select, mItemClickCallBack);
        else
            viewHolder.setOnClickListener(R.id.rb_select, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click on the row that is already selected does nothing, so selectOrg is
                    // not called again for the same org.
                    if (selectPosition != position) {
                        selectPosition = position;
                        notifyDataSetChanged();
                        if (mView != null) {
                            mView.selectOrg(selectOrgResponse.getOrg_id(), selectOrgResponse.getOrg_name());
                        }
                    }
                }
            });
    }
}
