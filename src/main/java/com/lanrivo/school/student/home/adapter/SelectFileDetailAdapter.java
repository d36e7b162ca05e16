/*
 * Shows a homework's attached files as read-only rows, with the file name, a size text and an icon
 * picked from the file extension. The delete button is hidden. Tapping a row opens a
 * FilePreViewDialog inside the hosting BaseActivity. The dialog is given a one-element URL list
 * that getUrls builds from the server base URL and the row's file path.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.activity.BaseActivity;
import com.common.library.http.retrofit.RetrofitHelper;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.dialog.FilePreViewDialog;
import com.lanrivo.school.student.home.model.HomeWorkDetailResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectFileDetailAdapter extends CommonAdapter<HomeWorkDetailResponse.FileContent> {

    public SelectFileDetailAdapter(Context context, List<HomeWorkDetailResponse.FileContent> datas) {
        super(context, R.layout.item_select_file, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, HomeWorkDetailResponse.FileContent essFile, final int position) {
        viewHolder.setText(R.id.tv_file_name,essFile.getFile_name());

        // The size arrives as a string that may carry a decimal part, such as "812.4". Only the
        // whole part before the first dot is parsed, so a size that is not numeric makes
        // Long.valueOf throw.
        String sizeText=essFile.getSize();
        if(sizeText.contains("."))
            sizeText=sizeText.split("\\.")[0];

        long fileLen =Long.valueOf(sizeText);
        // Sizes under 1024 keep the original string, decimals included, with a Kb suffix: "812.4"
        // becomes "812.4 Kb".
        if (fileLen < 1024) {
            sizeText=essFile.getSize()+" Kb";
        } else {
            // Values of 1024 or more are shown as Mb: 2560 gives 2560/1024 = 2 and 512*10/1024 = 5, so
            // "2.5 Mb".
            sizeText=String.format("%d.%d Mb",fileLen / 1024,fileLen % 1024 * 10 / 1024 );
        }

        viewHolder.setText(R.id.tv_file_length,"大小："+sizeText);

        //设置图标
        if (essFile.getFile_name().endsWith("ppt") || essFile.getFile_name().endsWith("pptx")) {
            viewHolder.setImageResource(R.id.img_file_type,R.mipmap.icon_file_type_ppt);
        } else if (essFile.getFile_name().endsWith("pdf")) {
            viewHolder.setImageResource(R.id.img_file_type,R.mipmap.icon_file_type_pdf);
        } else if (essFile.getFile_name().endsWith("doc") || essFile.getFile_name().endsWith("docx")) {
            viewHolder.setImageResource(R.id.img_file_type,R.mipmap.icon_file_type_word);
        } else if (essFile.getFile_name().endsWith("xls") || essFile.getFile_name().endsWith("xlsx")) {
        }

        //隐藏删除按钮
        viewHolder.setVisible(R.id.img_delete,false);
        // The position is captured at bind time, and getUrls reads mDatas again with it when the
        // row is tapped, so the list must still hold that index when the tap happens.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilePreViewDialog dialog = new FilePreViewDialog(getUrls(position),1);
                dialog.show(((BaseActivity)mContext).getSupportFragmentManager(),"TAG");
            }
        });

    }

    /**
     * Joins RetrofitHelper.BASE_URL with the stored relative file path, because the dialog expects
     * full URLs in a list.
     */
    private ArrayList<String> getUrls(int position) {
        //预览文件的地址集合
        ArrayList<String> urls=new ArrayList<>();
        String url = RetrofitHelper.BASE_URL+ mDatas.get(position).getFile_path();
        urls.add(url);
        return urls;
    }
}
