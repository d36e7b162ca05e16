/*
 * List adapter for after-class live lessons. Each row shows the lesson name, a start–end time, a
 * date header shown only on the first row of each date, and buttons whose state comes from the
 * row's flags. Tapping a row toggles an expanded section and stores that state in the row's data.
 * The replay and course-file buttons both fetch the after-class detail through getLiveDetail(id,
 * type), whose success handler branches on type. The live button fetches a different detail,
 * requests permissions and starts LivePlayActivity whether or not the permissions are granted.
 */
package com.lanrivo.school.student.home.adapter;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.common.library.activity.BaseActivity;
import com.common.library.fragment.BaseFragment;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.IntentUtils;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.activity.LivePlayActivity;
import com.lanrivo.school.student.home.model.ClassAfterLiveDetailResponse;
import com.lanrivo.school.student.home.model.LiveDetailResponse;
import com.lanrivo.school.student.home.model.LiveListenResponse;
import com.lanrivo.school.student.widget.NormalDialog;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 功能说明：课后直播-直播课
 */

public class ClassAfterClassLiveListAdapter extends CommonAdapter<LiveListenResponse> {

    /**
     * Supplies the lifecycle binding for the after-class detail request, tying that request to
     * this fragment.
     */
    private BaseFragment fragment;

    public ClassAfterClassLiveListAdapter(Context context, List<LiveListenResponse> datas, BaseFragment fragment) {
        super(context, R.layout.item_class_after_class_live, datas);
        this.fragment = fragment;
    }

    /**
     * Index 0 is empty because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); for
     * example, 1 picks "日" and 4 picks "三".
     */
    private String[] weeks = {"", "日", "一", "二", "三", "四", "五", "六"};

    @Override
    protected void convert(ViewHolder viewHolder, final LiveListenResponse liveListenResponse, final int position) {
        //课程名称的设置
        viewHolder.setText(R.id.tv_live_name, liveListenResponse.getLivename());
        //时间日期设置
        Calendar mCalendar = Calendar.getInstance();
        //开始时间的设置
        mCalendar.setTimeInMillis(Long.valueOf(liveListenResponse.getStime()) * 1000L);
        // Stime is read as epoch seconds and multiplied by 1000; a local time of 9:05 renders as
        // "09:05", because %02d pads each part to two digits.
        String startTime = String.format(Locale.CHINA, "%02d", mCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format(Locale.CHINA, "%02d", mCalendar.get(Calendar.MINUTE));
        //校正时间为endTime
        mCalendar.setTimeInMillis(Long.valueOf(liveListenResponse.getEtime()) * 1000L);
        // From here on the calendar holds the end time, so the date text below is built from the
        // end instant.
        String endTime = String.format(Locale.CHINA, "%02d", mCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format(Locale.CHINA, "%02d", mCalendar.get(Calendar.MINUTE));
        viewHolder.setText(R.id.tv_live_time, startTime + " - " + endTime);
        //日期的设置
        String date = (String.format(Locale.CHINA, "%02d", mCalendar.get(Calendar.MONTH) + 1) + "月") +
                String.format(Locale.CHINA, "%02d", mCalendar.get(Calendar.DAY_OF_MONTH)) + "日\t\t" + "周" + weeks[mCalendar.get(Calendar.DAY_OF_WEEK)];
        // Calendar months are zero-based, so 1 is added; a lesson ending on March 7 gives "03月07日"
        // followed by two tabs and "周" with the weekday character.
        viewHolder.setText(R.id.tv_class_time, date);
        //同一天的课程只在第一项显示日期
        if (position == 0) {//第一次日期直接显示
            // The header must be set visible explicitly on every bind, because recycled views may
            // have it hidden from an earlier row.
            viewHolder.setVisible(R.id.tv_class_time,true);
        } else {
            // Compares the raw getDate() strings of neighbouring rows, not the formatted text;
            // when they match, this row's header is hidden, so rows of one day sit under a single
            // header.
            String beforeDate = mDatas.get(position - 1).getDate();
            if (liveListenResponse.getDate().equals(beforeDate)) {
                viewHolder.setVisible(R.id.tv_class_time,false);
            } else {
                viewHolder.setVisible(R.id.tv_class_time,true);
            }
        }

        //如果直播可回放，则启用回放按钮
        if (liveListenResponse.getReplay_ok() == 1) {//可以回放
            // When replay_ok is 1, replay is enabled and the live button is hidden, even during
            // class time.
            viewHolder.getView(R.id.tv_live_replay).setEnabled(true);
            viewHolder.setVisible(R.id.tv_live_play,false);
        } else {
            viewHolder.getView(R.id.tv_live_replay).setEnabled(false);
            //处在开课与下课时间之间，显示正在直播按钮
            long startTimeMillis = Long.valueOf(liveListenResponse.getStime()) * 1000L;
            long endTimeMillis = Long.valueOf(liveListenResponse.getEtime()) * 1000L;
            // Both comparisons are strict, so the live button stays hidden at the exact start and
            // end instants; with stime 1000 and etime 4600 it shows only for times strictly
            // between 1,000,000 and 4,600,000 ms.
            if (System.currentTimeMillis() > startTimeMillis && System.currentTimeMillis() < endTimeMillis) {
                //如果此时时间大于开课时间，且小于下课时间
                viewHolder.setVisible(R.id.tv_live_play, true);
            } else {
                viewHolder.setVisible(R.id.tv_live_play, false);
            }
        }

        // Use_class_file of 1 enables the course-file button, and any other value disables it.
        if (liveListenResponse.getUse_class_file() == 1) {
            viewHolder.getView(R.id.tv_class_file).setEnabled(true);
        } else {
            viewHolder.getView(R.id.tv_class_file).setEnabled(false);
        }
        //课后报告默认隐藏
        viewHolder.getView(R.id.tv_class_report).setVisibility(View.GONE);

        //课程是否展开更多
        if (liveListenResponse.isShowContent()) {
            // Visibility comes from the stored flag, so a recycled view shows the expanded state
            // of the row it now displays rather than that of the row it showed before.
            viewHolder.setVisible(R.id.ll_more_content, true);
        } else {
            viewHolder.setVisible(R.id.ll_more_content, false);
        }

        //直播公告
        if (StringUtils.isNullOrEmpty(liveListenResponse.getAnnounce())) {
            // A null or empty announcement shows the plain icon and disables it, so its dialog
            // cannot be opened; otherwise the enabled icon is shown.
            viewHolder.setImageResource(R.id.img_live_announce, R.mipmap.icon_live_announce);
            viewHolder.getView(R.id.img_live_announce).setEnabled(false);
        } else {
            viewHolder.setImageResource(R.id.img_live_announce, R.mipmap.img_live_announce_enable);
            viewHolder.getView(R.id.img_live_announce).setEnabled(true);
        }

        //点击条目展开或收起更多内容
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //课程是否展开更多
                if (liveListenResponse.isShowContent()) {
                    // Writes the flag into the list item at this position and updates this holder
                    // directly, without notifying the adapter, so only the tapped row changes.
                    mDatas.get(position).setShowContent(false);
                    viewHolder.setVisible(R.id.ll_more_content, false);
                } else {
                    mDatas.get(position).setShowContent(true);
                    viewHolder.setVisible(R.id.ll_more_content, true);
                }
            }
        });
        viewHolder.setOnClickListener(R.id.img_live_announce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出直播公告对话框
                final NormalDialog dailog = new NormalDialog();
                // Shows the row's announcement text in a dialog titled "直播公告".
                dailog.cereate(mContext, "直播公告", liveListenResponse.getAnnounce(), true, false, null);
                dailog.showView();
            }
        });
        //重新播放回放
        viewHolder.setOnClickListener(R.id.tv_live_replay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 sends the fetched detail to the replay checks; type 1 in the course-file
                // listener sends it to the file list.
                getLiveDetail(liveListenResponse.getLiveid(), 2);
            }
        });
        //播放直播
        viewHolder.setOnClickListener(R.id.tv_live_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one-argument overload fetches the live-room detail instead of the
                // after-class detail.
                getLiveDetail(liveListenResponse.getLiveid());
            }
        });
        //课件列表
        viewHolder.setOnClickListener(R.id.tv_class_file, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLiveDetail(liveListenResponse.getLiveid(), 1);
            }
        });
        viewHolder.setOnClickListener(R.id.tv_class_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏了，所以不设跳转
            }
        });
    }

    /**
     * Requests the after-class detail with the saved token URL-encoded, bound to the fragment's
     * lifecycle and passed through the result and dialog transformers. On success type 1 opens the
     * course files, type 2 tries a replay, and any other type does nothing.
     */
    private void getLiveDetail(String id, final int type) {
        ServiceManager.getApiService()
                .getClassAfterLiveDetail(id, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(mContext).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.<ClassAfterLiveDetailResponse>transformer())
                .compose(new DialogTransformer(mContext).<ClassAfterLiveDetailResponse>transformer())
                .safeSubscribe(new BaseObserver<ClassAfterLiveDetailResponse>() {
                    @Override
                    protected void onSuccess(ClassAfterLiveDetailResponse classAfterLiveDetailResponse) {
                        //type 1 进入课件列表，type 2 进入回放逻辑
                        if (type == 1) {
                            gotoClassLiveFile(classAfterLiveDetailResponse);
                        } else if (type == 2) {
                            gotoLiveReplay(classAfterLiveDetailResponse);
                        }

                    }
                });
    }

    private void gotoClassLiveFile(ClassAfterLiveDetailResponse classAfterLiveDetailResponse) {
        // Navigation goes through the callback that HomeActivity exposes, not through an intent
        // started from this adapter.
        HomeActivity.getMainFragmentSwitchCallBack().jumpLiveFileList(classAfterLiveDetailResponse);
    }


    /**
     * 回放操作
     */

    private void gotoLiveReplay(ClassAfterLiveDetailResponse classAfterLiveDetailResponse) {
      /*
      进入直播回放界面
      1.学生剩余回放次数大于0.
      2.等待能回放以后可以回放
   */
        //获取到该直播的剩余回放数
        int replayCount = classAfterLiveDetailResponse.getReplay_num();
        // The replay count is checked before readiness, so with replay_num 0 and replay_ok 0 the
        // user sees "直播回放次数不足", not the not-ready message.
        if (replayCount <= 0) {
            ToastUtils.show("直播回放次数不足");
            return;
        } else if (classAfterLiveDetailResponse.getReplay_ok() != 1) {//如果不能回放
            ToastUtils.show("直播回放准备中，请稍后尝试");
            return;
        }
        // Reached only when replay_num is at least 1 and replay_ok is 1.
        HomeActivity.getMainFragmentSwitchCallBack().jumpLiveReplay(classAfterLiveDetailResponse);
    }

    /**
     * 访问服务器，获取直播详情数据，跳转到直播间上课界面
     */
    private void getLiveDetail(String id) {

        // The token is passed as read here, while the other overload URL-encodes it.
        ServiceManager.getApiService().liveDetail_2(id, Config.httpRequestBaseData, Prefs.with(mContext).read("token"))
                .compose(ResultTransformer.<LiveDetailResponse>transformer())
                .compose(new DialogTransformer(mContext).<LiveDetailResponse>transformer())
                .subscribe(new BaseObserver<LiveDetailResponse>() {
                    // mContext must be a BaseActivity here, because the permission request with
                    // code 17 is made through that cast.
                    @Override
                    protected void onSuccess(final LiveDetailResponse liveDetail) {
                        //无论是否获得权限，都进入直播间
                        ((BaseActivity) mContext).requestPermission(17, new String[]{
                                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE}, new Runnable() {
                            // If permissions are granted, the detail is passed as a serializable
                            // "liveDetail" extra to LivePlayActivity.
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("liveDetail", liveDetail);
                                IntentUtils.startActivity(mContext, LivePlayActivity.class, bundle);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                // If permissions are denied, a toast is shown and then the same
                                // navigation runs, so entering the live room never depends on
                                // permissions.
                                ToastUtils.show("获取权限失败，将影响连麦等相关功能");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("liveDetail", liveDetail);
                                IntentUtils.startActivity(mContext, LivePlayActivity.class, bundle);
                            }
                        });


                    }
                });
    }
}
