/*
 * Stand-in for the image picker library's grid screen (com.lzy.imagepicker.ui, not served on
 * Maven Central). Lists the device's images from MediaStore, newest first, in a grid; the user
 * ticks up to ImagePicker's limit, the preview button shows the ticked images, and the OK button
 * returns them as an ArrayList<ImageItem> under EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS.
 * Tapping an image ticks it too (onImageItemClick); every change goes through onImageSelected.
 */
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.R;
import com.lzy.imagepicker.bean.ImageItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ticked images in its own list, which only toggle changes and which ImagePicker's limit
 * caps; the adapter re-reads that list on each redraw, and the OK button returns it as it stands.
 * The grid is filled once in onCreate, before the adapter is made, by a MediaStore query run on
 * the main thread; a SecurityException leaves the grid empty and shows a toast. Unlike the
 * library, this stub has no folder list or camera cell and keeps no selection in ImagePicker.
 */
public class ImageGridActivity extends AppCompatActivity {

    private final List<ImageItem> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private GridAdapter mAdapter;
    private TextView mBtnOk;
    private TextView mBtnPreview;
    private int mCellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_image_grid);
        mCellSize = getResources().getDisplayMetrics().widthPixels / 3;
        mBtnOk = (TextView) findViewById(R.id.imagepicker_btn_ok);
        mBtnPreview = (TextView) findViewById(R.id.btn_preview);
        findViewById(R.id.imagepicker_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, mSelected);
                setResult(ImagePicker.RESULT_CODE_ITEMS, data);
                finish();
            }
        });
        mBtnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreview();
            }
        });

        loadImages();
        GridView grid = (GridView) findViewById(R.id.imagepicker_grid);
        grid.setEmptyView(findViewById(R.id.imagepicker_tv_empty));
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        updateButtons();
    }

    /** A tap on an image (not on its box): here it ticks or unticks the image. */
    public void onImageItemClick(View view, ImageItem imageItem, int position) {
        // The library opens its full-screen preview of the tapped image here in multi-select mode;
        // this stub ticks or unticks the image instead.
        toggle(position);
    }

    /** Called after the image at position was ticked (isAdd) or unticked. */
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        updateButtons();
    }

    private void toggle(int position) {
        ImageItem item = mImages.get(position);
        if (mSelected.remove(item)) {
            onImageSelected(position, item, false);
        } else if (mSelected.size() >= ImagePicker.getInstance().getSelectLimit()) {
            Toast.makeText(this, "最多选择" + ImagePicker.getInstance().getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(item);
            onImageSelected(position, item, true);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void updateButtons() {
        int count = mSelected.size();
        mBtnOk.setEnabled(count > 0);
        mBtnOk.setText(count > 0 ? "完成(" + count + "/" + ImagePicker.getInstance().getSelectLimit() + ")" : "完成");
        mBtnPreview.setEnabled(count > 0);
        mBtnPreview.setText(count > 0 ? "预览(" + count + ")" : "预览");
    }

    private void loadImages() {
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                if (item.path == null) {
                    continue;
                }
                item.name = cursor.getString(1);
                item.mimeType = cursor.getString(2);
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                if (item.width <= 0 || item.height <= 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(item.path, options);
                    item.width = options.outWidth;
                    item.height = options.outHeight;
                }
                if (item.name == null) {
                    item.name = new File(item.path).getName();
                }
                mImages.add(item);
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void showPreview() {
        int size = getResources().getDisplayMetrics().widthPixels;
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (ImageItem item : mSelected) {
            ImageView iv = new ImageView(this);
            list.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            iv.setAdjustViewBounds(true);
            Picasso.with(this).load(new File(item.path)).resize(size, size).centerInside().onlyScaleDown().into(iv);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        new AlertDialog.Builder(this).setView(scroll).setPositiveButton("关闭", null).show();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageGridActivity.this).inflate(R.layout.imagepicker_grid_item, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mCellSize));
            }
            final ImageItem item = getItem(position);
            ImageView thumb = (ImageView) convertView.findViewById(R.id.imagepicker_iv_thumb);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.imagepicker_cb_check);
            Picasso.with(ImageGridActivity.this).load(new File(item.path)).resize(mCellSize, mCellSize).centerCrop().into(thumb);
            check.setChecked(mSelected.contains(item));
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageItemClick(v, item, position);
                }
            });
            return convertView;
        }
    }
}
