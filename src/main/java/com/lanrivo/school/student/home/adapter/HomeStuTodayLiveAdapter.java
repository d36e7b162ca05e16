/*
 * Lists today's live sessions with each one's name, start and end clock times, and an individual
 * or organization tag. Tapping a row first checks whether the live has already ended. If it has
 * not, the row fetches the live's details from the API behind a loading dialog, asks for camera,
 * audio, storage and phone-state permissions, and opens the live player with those details whether
 * or not the permissions are granted. The adapter's context is cast to BaseActivity to host the
 * permission request, so it must be one.
 */
package com.lanrivo.school.student.home.adapter;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.common.library.activity.BaseActivity;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.IntentUtils;
import com.common.library.util.Prefs;
import com.common.library.util.TimeUtil;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.LivePlayActivity;
import com.lanrivo.school.student.home.model.LiveDetailResponse;
import com.lanrivo.school.student.home.model.LiveListenResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeStuTodayLiveAdapter extends CommonAdapter<LiveListenResponse> {

    public HomeStuTodayLiveAdapter(Context context, List<LiveListenResponse> datas) {
        super(context, R.layout.item_stu_home_live, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final LiveListenResponse liveListenResponse, int position) {

        viewHolder.setText(R.id.tv_live_name, liveListenResponse.getLivename());

        // All four server times are strings in seconds; each is parsed and scaled to milliseconds,
        // and a non-numeric value throws NumberFormatException during binding.
        long classStart=Long.valueOf(liveListenResponse.getClass_start())*1000L;
        long classEnd=Long.valueOf(liveListenResponse.getClass_end())*1000L;
        long liveSTime=Long.valueOf(liveListenResponse.getStime())*1000L;
        long liveETime=Long.valueOf(liveListenResponse.getEtime())*1000L;
        Date date = new Date(liveSTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String timeTag="";
        // Hours 0 to 12 count as morning, so a 12:30 start gets the 上午 tag and anything from 13:00
        // on gets 下午.
        if (calendar.get(Calendar.HOUR_OF_DAY)<=12){
            timeTag="上午   ";
        }else {
            timeTag="下午   ";
        }
        String liveSTimeStr =timeTag+String.format(Locale.CHINA,"%02d",calendar.get(Calendar.HOUR_OF_DAY))
                +":"+String.format(Locale.CHINA,"%02d",calendar.get(Calendar.MINUTE));
        // The visible time range comes from this line; the tagged start time below is set but then
        // hidden.
        viewHolder.setText(R.id.tv_class_time,TimeUtil.getTime2String(liveSTime,"HH:mm")+"-"+TimeUtil.getTime2String(liveETime,"HH:mm"));
        viewHolder.setText(R.id.tv_live_time, liveSTimeStr);
        viewHolder.setVisible(R.id.tv_live_time,false);

        // org_id must parse as an integer; zero or negative shows the individual tag and anything
        // positive shows the organization tag, each with its own background.
        if (Integer.valueOf(liveListenResponse.getOrg_id())<=0){
            viewHolder.setText(R.id.tv_class_org_type,"个人");
            viewHolder.setBackgroundRes(R.id.tv_class_org_type,R.drawable.bg_class_org_type_0);
        }else {
            viewHolder.setText(R.id.tv_class_org_type,"机构");
            viewHolder.setBackgroundRes(R.id.tv_class_org_type,R.drawable.bg_class_org_type_1);
        }

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the end time with the clock at tap time, not at bind time, so a list
                // left open still rejects a live that has since ended.
                if (Long.valueOf(liveListenResponse.getEtime())*1000L
                        <System.currentTimeMillis()){
                    ToastUtils.show("直播已结束");
                }else {
                    getLiveDetail(liveListenResponse.getLiveid());
                }
            }
        });
    }

    private void getLiveDetail(String liveid) {
        // The token is read from preferences under "token" and sent with the shared base request
        // data. The result transformer is applied first, then the dialog transformer ties a
        // loading dialog to the request.
        ServiceManager.getApiService().liveDetail_2(liveid, Config.httpRequestBaseData, Prefs.with(mContext).read("token"))
                .compose(ResultTransformer.<LiveDetailResponse>transformer())
                .compose(new DialogTransformer(mContext).<LiveDetailResponse>transformer())
                .subscribe(new BaseObserver<LiveDetailResponse>() {
                    // The permission request uses code 0x11; the first Runnable runs when the
                    // permissions are granted and the second when they are not.
                    @Override
                    protected void onSuccess(final LiveDetailResponse liveDetail) {
                        ((BaseActivity)mContext).requestPermission(0x11, new String[]{
                                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE},
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // The details are passed as a Serializable extra under the
                                        // key "liveDetail".
                                        Bundle bundle=new Bundle();
                                        bundle.putSerializable("liveDetail",liveDetail);
                                        IntentUtils.startActivity(mContext, LivePlayActivity.class,bundle);
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        // Without the permissions the player still opens, but a
                                        // toast first warns that mic linking and related features
                                        // will be affected.
                                        ToastUtils.show("获取权限失败，将影响连麦等相关功能");
                                        Bundle bundle=new Bundle();
                                        bundle.putSerializable("liveDetail",liveDetail);
                                        IntentUtils.startActivity(mContext, LivePlayActivity.class,bundle);
                                    }
                                });

                    }
                });
    }
}
