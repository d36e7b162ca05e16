/*
 * Stand-in for the ListView adapter of the "base-adapter" library (com.zhy.adapter.abslistview),
 * which is not served on Maven Central. Written from the app's subclasses: a BaseAdapter over a
 * list that inflates one item layout, reuses convert views through their ViewHolder and hands
 * each row to convert().
 */
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    private final int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new ViewHolder(mContext, itemView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setItemPosition(position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
