/*
 * Binds to-do notices into list rows and routes clicks by action type in the same way as the
 * numbered to-do list. Here the content carries no number, and the time is formatted from seconds
 * as "MM月dd日 HH:mm". The dialogs for types 8 and 9 are built with an extra false argument. The
 * message dialog only displays the notice. A successful confirmation changes nothing in mDatas, so
 * a confirmed row stays visible until the data is replaced.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.common.library.util.TimeUtil;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.dialog.AtentionWxDialog;
import com.lanrivo.school.student.home.dialog.StuLiveContentDIalog;
import com.lanrivo.school.student.home.model.GetHomeWorkIdResponse;
import com.lanrivo.school.student.home.model.HomeTodoResponse;
import com.lanrivo.school.student.home.view.OnDialogCallBack;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.widget.NormalDialog;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.net.URLEncoder;
import java.util.List;

public class HomeTodoAdapter1 extends CommonAdapter<HomeTodoResponse> implements OnDialogCallBack {
    /**
     * A stored value of 1 keeps action types 10, 11 and 13 on the message dialog. It is
     * overwritten from the preference in the constructor.
     */
    private int isParent = 1;

    public HomeTodoAdapter1(Context context, List<HomeTodoResponse> datas) {
        super(context, R.layout.item_home_todo1, datas);
        isParent = Prefs.with(mContext).readInt("isParent");
    }

    @Override
    protected void convert(ViewHolder viewHolder, HomeTodoResponse homeTodoResponse, int position) {
        viewHolder.setText(R.id.tv_content, homeTodoResponse.getContent());
        // create_time is in seconds and is multiplied by a long 1000 to get milliseconds. The long
        // literal keeps the product from overflowing: 1,700,000,000 × 1000 is far beyond the int
        // range.
        viewHolder.setText(R.id.tv_time, TimeUtil.getTime2String(homeTodoResponse.getCreate_time() * 1000L, "MM月dd日 HH:mm"));
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (homeTodoResponse.getAction_type()) {
                    //关注微信公众号提醒
                    case 8:
                        // Passes this adapter as the callback, so confirming inside the dialog
                        // reaches onConfirmNotice.
                        AtentionWxDialog atentionWxDialog = new AtentionWxDialog(mContext, homeTodoResponse, HomeTodoAdapter1.this, false);
                        atentionWxDialog.show();
                        break;

                    case 9:
                        StuLiveContentDIalog stuLiveContentDIalog = new StuLiveContentDIalog(mContext, homeTodoResponse, false, HomeTodoAdapter1.this);
                        stuLiveContentDIalog.show();
                        break;

                    case 10:
                        if (isParent != 1) {
                            getHomeWorkId(homeTodoResponse.getData_id());
                        } else {
                            showMsgDialog(homeTodoResponse);
                        }
                        break;

                    case 11:
                        if (isParent != 1) {
                            getHomeWorkId(homeTodoResponse.getData_id());
                            // The notice is confirmed on the server, but this adapter's success
                            // handler leaves the row in the list.
                            confirmNotice(homeTodoResponse);
                        } else {
                            showMsgDialog(homeTodoResponse);
                        }
                        break;


                    //提醒检查孩子和老师的提问内容
                    case 13:
                        if (isParent != 1) {
                            // user_id serves as the teacher id for the profile request.
                            jumpAskContent(homeTodoResponse.getUser_id());
                        } else {
                            showMsgDialog(homeTodoResponse);
                        }
                        break;

                    default:
                        showMsgDialog(homeTodoResponse);
                        break;
                }
            }
        });
    }

    private void showMsgDialog(HomeTodoResponse homeTodoResponse) {
        NormalDialog dialog = new NormalDialog();
        // Both callbacks are empty, so neither button confirms the notice. The dialog only shows
        // the content under the title "消息".
        dialog.cereate(mContext, "消息", homeTodoResponse.getContent(), true, false,
                new NormalDialog.onCallBack() {
                    @Override
                    public void onSureBtn() {

                    }

                    @Override
                    public void onCancelBtn() {

                    }
                });
        dialog.setBtnText("未读", "确定");
        dialog.showView();
    }

    /**
     * 确认通知
     */
    private void confirmNotice(final HomeTodoResponse homeTodoResponse) {
        // Fire-and-forget. The response is ignored, and only the observer's own handling applies
        // to failures.
        ServiceManager.getApiService().confirmTodoNotice(homeTodoResponse.getId(),
                Config.httpRequestBaseData,
                URLEncoder.encode(Prefs.with(mContext).read("token"))).compose(ResultTransformer.transformer2())
                .safeSubscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse httpBaseResponse) {

                    }
                });
    }

    /**
     * Fetches the teacher's profile so the question screen can be opened with the teacher's real
     * name as well as the id.
     */
    public void jumpAskContent(final String teachrerId) {
        ServiceManager.getApiService().getTeacherProfile(teachrerId,
                Config.httpRequestBaseData,
                URLEncoder.encode(Prefs.with(mContext).read("token"))).compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(mContext).transformer())
                .subscribe(new BaseObserver<ProfileResponse>() {
                    @Override
                    protected void onSuccess(ProfileResponse response) {
                        HomeActivity.getMainFragmentSwitchCallBack().jumpAskContent(teachrerId, response.getRealName());
                    }
                });
    }

    /**
     * Resolves the student homework id to its homework id, then opens the homework detail screen
     * with both.
     */
    public void getHomeWorkId(final String student_homework_id) {
        ServiceManager.getApiService().getHomewokByStudentHomeworkId(student_homework_id,
                Config.httpRequestBaseData,
                URLEncoder.encode(Prefs.with(mContext).read("token"))).compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(mContext).transformer())
                .safeSubscribe(new BaseObserver<GetHomeWorkIdResponse>() {
                    @Override
                    protected void onSuccess(GetHomeWorkIdResponse response) {
                        HomeActivity.getMainFragmentSwitchCallBack().jumpHomeWorkDetail(response.getHomework_id(), student_homework_id);
                    }
                });
    }


    /**
     * The entry point for the type 8 and 9 dialogs. It only posts the confirmation, so the list
     * does not change.
     */
    @Override
    public void onConfirmNotice(HomeTodoResponse homeTodoResponse) {
        confirmNotice(homeTodoResponse);
    }


}
