/*
 * Lets the user pick a province and, where it has sub-areas, a city from one list, then saves the
 * choice to the profile. initArea parses the bundled city JSON off the main thread, and showData
 * fills the list with province names. The item click handler uses firstProvinceModel,
 * secendItemsItem and itemsItems as shared state to tell a first tap from a second, and to decide
 * whether to save at once or replace the rows with the next level. updateArea sends the chosen ids
 * and names, closes the dialog and reports the outcome to the listener.
 */
package com.lanrivo.school.student.my.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.common.library.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.my.adapter.CitySelectAdapter;
import com.lanrivo.school.student.my.model.ItemsItem;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.my.model.ProvinceModel;
import com.lanrivo.school.student.my.view.InfoChangListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 更新地区
 */

public class UpdateCityDialog extends BaseDialog {

    /**
     * One list serves both levels; its rows are swapped in place by refilling mData.
     */
    @BindView(R.id.city_list_view)
    ListView mListViewCity;

    /**
     * Full parsed area tree, set once in initArea's onNext; positions tapped at the first level
     * index into it.
     */
    private ArrayList<ProvinceModel> provinceModels;

    //第一级 省级
    private ProvinceModel firstProvinceModel ;
    //第二级 市级
    private ItemsItem secendItemsItem;
    //显示数据
    private ArrayList<String> mData = new ArrayList<String>();

    /**
     * The adapter wraps mData itself, so clearing and refilling mData and then calling
     * notifyDataSetChanged changes which level is displayed.
     */
    private CitySelectAdapter mAdapter;
    /**
     * Second-level items shown when a province has several; the second tap indexes this list by
     * position.
     */
    private List<ItemsItem> itemsItems;

    private ProfileResponse profileResponse;

    private BaseFragment fragment;
    private InfoChangListener listener;

    public UpdateCityDialog(@NonNull Context context,
                            BaseFragment fragment,
                            InfoChangListener listener) {
        super(context, R.layout.activity_update_city);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    protected void initView(int layoutId) {
        super.initView(layoutId);
        initArea();
        // 设置点击省市级选择事件
        mListViewCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A null firstProvinceModel means the rows show provinces. It is set on the first
                // tap and reset only when the choice is saved right away, so a non-null value
                // means the second level is showing.
                if (firstProvinceModel == null) {
                    //请求第一层
                    firstProvinceModel = provinceModels.get(position);
                    // A province with no sub-items is saved with empty city fields, and the state
                    // is reset so the next tap is treated as a province tap again.
                    if (firstProvinceModel.getItems() == null) {
                        //当只有一层
                        updateArea(firstProvinceModel.getId(),
                                firstProvinceModel.getAreaName(),
                                "",
                                "");
                        firstProvinceModel = null;

                    } else if (firstProvinceModel.getItems().size() == 1) {
                        // Exactly one child: if that child has no children or just one, the
                        // province and that child are saved at once.
                        if (firstProvinceModel.getItems().get(0).getItems() == null ||
                                firstProvinceModel.getItems().get(0).getItems().size() == 1) {
                            //只选择第二层
                            updateArea(firstProvinceModel.getId(),
                                    firstProvinceModel.getAreaName(),
                                    firstProvinceModel.getItems().get(0).getId(),
                                    firstProvinceModel.getItems().get(0).getAreaName());
                            firstProvinceModel = null;

                        } else {
                            //三层
                            secendItemsItem = firstProvinceModel.getItems().get(0);
                            // One child with several grandchildren: the rows show the
                            // grandchildren's names, but secendItemsItem keeps the child, so the
                            // next tap sends that child's id and name whichever row is tapped.
                            mData.clear();
                            for (int i = 0; i < secendItemsItem.getItems().size(); i++) {
                                mData.add(secendItemsItem.getItems().get(i).getAreaName());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //当有两层 第二层
                        mData.clear();
                        // Several children: the rows become the child names. For a province with
                        // three cities, three rows appear, and tapping row 2 next sends
                        // itemsItems.get(2).
                        itemsItems = firstProvinceModel.getItems();
                        for (int i = 0; i < itemsItems.size(); i++) {
                            mData.add(itemsItems.get(i).getAreaName());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Second tap: the state is not reset here, and the dialog closes once the
                    // update request succeeds.
                    if (secendItemsItem != null) {
                        //请求第二层
                        updateArea(firstProvinceModel.getId(),
                                firstProvinceModel.getAreaName(),
                                secendItemsItem.getId(),
                                secendItemsItem.getAreaName());
                    } else {
                       updateArea(firstProvinceModel.getId(),
                               firstProvinceModel.getAreaName(),
                               itemsItems.get(position).getId(),
                               itemsItems.get(position).getAreaName());

                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 显示listview
     */
    private void showData() {
        // Appends to mData without clearing it; it runs only after the JSON has loaded.
        for (int i = 0; i < provinceModels.size(); i++) {
            mData.add(provinceModels.get(i).getAreaName());
        }
        mAdapter = new CitySelectAdapter(getContext(), mData);
        mListViewCity.setAdapter(mAdapter);
    }

    /**
     * 加载json
     */
    public void initArea() {
        // Reads the whole raw resource into a buffer sized by available(), decodes it with the
        // platform default charset and parses it with Gson as a List type; Gson builds an
        // ArrayList for a List, which the assignment to ArrayList relies on.
        Observable.create(new ObservableOnSubscribe<ArrayList<ProvinceModel>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<ProvinceModel>> e) throws Exception {
                InputStream is = getContext().getResources().openRawResource(R.raw.city);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String jsonStr = new String(buffer);
                Gson gson = new Gson();
                Type type = new TypeToken<List<ProvinceModel>>() {
                }.getType();
                ArrayList<ProvinceModel> provinceModels = gson.fromJson(jsonStr, type);
                e.onNext(provinceModels);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<ProvinceModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<ProvinceModel> provinceModel) {
                        // A null or empty parse result shows a toast and leaves the list empty.
                        if (provinceModel == null || provinceModel.size() == 0) {
                            ToastUtils.show("初始化失败");
                        } else {
                            provinceModels = provinceModel;
                            showData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * 更新地区
     */
    public void updateArea(String provinceId,
                           String provinceName,
                           String cityId,
                           String cityName) {
        // Sends the token URL-encoded, bound to the fragment's lifecycle. On success it toasts the
        // server message on failure, closes the dialog first, and then passes the success flag to
        // the listener.
        ServiceManager.getApiService().updateArea(provinceId,
                provinceName,
                cityId,
                cityName,
                "",
                "",
                Config.httpRequestBaseData,
                URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        if (!response.isSuccess()) {
                            ToastUtils.show(response.getMsg());
                        }
                        dismiss();
                        if(listener != null){
                            listener.infoChangeResult(response.isSuccess());
                        }
                    }
                });
    }

}
