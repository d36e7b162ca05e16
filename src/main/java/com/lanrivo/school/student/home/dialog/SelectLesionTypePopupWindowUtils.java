/*
 * Builds a popup window whose content view is inflated once and sized to a container view, and
 * shows it at the bottom of the container's window. Sizes are read from the container when the
 * object is constructed, so the container must already be laid out; before layout its width and
 * height are 0. getListData() builds a sample list and hands it to showWithData(), which shows the
 * popup.
 */
package com.lanrivo.school.student.home.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.adapter.SelectLesionTypeAdapter;
import com.lanrivo.school.student.widget.FlowLayoutManager;

import java.util.ArrayList;

public class SelectLesionTypePopupWindowUtils {

    private View container;
    private PopupWindow popupWindow;
    private SelectCallBack mCallBack;

    private RecyclerView mRecyclerView;
    private SelectLesionTypeAdapter mAdapter;
    private Context context;

    public SelectLesionTypePopupWindowUtils(Context context, View container, SelectCallBack callBack) {
        this.container = container;
        this.mCallBack = callBack;
        this.context = context;
        initView();
    }

    public void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_lesion_type, null);
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new FlowLayoutManager());
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // a view inflated without a parent has no layout params yet
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, container.getHeight());
        }
        // The height is set from the container even when the view already had params.
        params.height = container.getHeight();
        contentView.setLayoutParams(params);


        // Width and height are copied now and are not updated if the container is resized later.
        popupWindow = new PopupWindow(contentView,
                container.getWidth(), container.getHeight());
    }

    public void getListData() {
        ArrayList<String> itemList = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        // Each entry extends the previous one: entry 0 is "0,", entry 1 is "0,1," and entry 19
        // runs from "0," through "19,".
        for (int i = 0; i < 20; i++) {
            buffer.append((i) + ",");
            itemList.add(buffer.toString());
        }

        showWithData(itemList);
    }

    public void showWithData(ArrayList<String> data) {
        // Offsets of 0 place the popup flush against the bottom edge.
        popupWindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);
    }

    public interface SelectCallBack {
        void onSelectResult();
    }
}
