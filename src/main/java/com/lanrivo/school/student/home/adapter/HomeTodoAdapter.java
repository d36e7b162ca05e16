/*
 * Binds to-do notices into list rows, each showing a numbered content line and a chat-style time,
 * and routes a row click by the notice's action type. Action types 8 and 9 open dialogs that
 * receive this adapter as their OnDialogCallBack, so the dialog can call onConfirmNotice. Types
 * 10, 11 and 13 open a homework or question screen through HomeActivity's switch callback unless
 * the stored isParent flag is 1. Every other case shows a message dialog. A confirmed notice is
 * posted to the server and, on success, removed from mDatas, so it leaves the list. Each request
 * sends the "token" preference URL-encoded.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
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
import com.tencent.qcloud.xiaozhibo.im.util.TimeUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.net.URLEncoder;
import java.util.List;

public class HomeTodoAdapter extends CommonAdapter<HomeTodoResponse> implements OnDialogCallBack {
    private int[] colors = {
            R.color.color_todo_live,
            R.color.color_todo_task_submit,
            R.color.color_todo_task_publish,
            R.color.color_todo_task_check_complete,
            R.color.color_todo_pay_class,
            R.color.color_todo_pay_class1,
            R.color.color_todo_pay_class1,
            R.color.color_todo_pay_class1,
            R.color.color_todo_pay_class1,
            R.color.color_todo_pay_class1,
            R.color.color_todo_pay_class1,
            R.color.color_todo_pay_class1,
            R.color.color_todo_pay_class1,
            R.color.color_todo_pay_class1,
            R.color.color_todo_pay_class1,
            R.color.color_todo_pay_class1,
            R.color.color_todo_pay_class1,
            R.color.color_todo_pay_class1,
    };
    /**
     * The value 1 sends action types 10, 11 and 13 to the plain message dialog, and any other
     * value opens the linked screen instead.
     */
    private int isParent = 1;

    public HomeTodoAdapter(Context context, List<HomeTodoResponse> datas) {
        super(context, R.layout.item_home_todo, datas);
        // Read once here, so a later change to the "isParent" preference is not seen by an adapter
        // that already exists.
        isParent = Prefs.with(mContext).readInt("isParent");
    }

    @Override
    protected void convert(ViewHolder viewHolder, HomeTodoResponse homeTodoResponse, int position) {
        // The number comes from the row position, not from the data, so the first row reads "1."
        // followed by the content.
        viewHolder.setText(R.id.tv_content, (position + 1) + "." + homeTodoResponse.getContent());
        viewHolder.setText(R.id.tv_time, TimeUtil.getChatTimeStr1(homeTodoResponse.getCreate_time()));
        // The listener is set again on every bind because convert views are recycled. Each bind
        // captures the current item, so a reused row never acts on the notice it showed before.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case runs its own branch and breaks. Any unlisted type, such as 12, falls
                // to the message dialog.
                switch (homeTodoResponse.getAction_type()) {
                    //关注微信公众号提醒
                    case 8:
                        // The dialog holds this adapter as its callback, and that is the only way
                        // its action reaches confirmNotice.
                        AtentionWxDialog atentionWxDialog = new AtentionWxDialog(mContext, homeTodoResponse, HomeTodoAdapter.this);
                        atentionWxDialog.show();
                        break;

                    case 9:
                        StuLiveContentDIalog stuLiveContentDIalog = new StuLiveContentDIalog(mContext, homeTodoResponse, HomeTodoAdapter.this);
                        stuLiveContentDIalog.show();
                        break;

                    case 10:
                        if (isParent != 1) {
                            // data_id is used as the student homework id. The notice is not
                            // confirmed here, so it stays in the list.
                            getHomeWorkId(homeTodoResponse.getData_id());
                        } else {
                            showMsgDialog(homeTodoResponse);
                        }
                        break;

                    case 11:
                        if (isParent != 1) {
                            getHomeWorkId(homeTodoResponse.getData_id());
                            // Unlike case 10, the notice is also confirmed. The two requests run
                            // independently, so the jump and the row's removal can finish in
                            // either order.
                            confirmNotice(homeTodoResponse);
                        } else {
                            showMsgDialog(homeTodoResponse);
                        }
                        break;

                    //提醒检查孩子和老师的提问内容
                    case 13:
                        if (isParent != 1) {
                            // user_id is passed as the teacher id for the profile lookup.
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

    /**
     * Only the sure button confirms the notice and so removes it from the list. Cancel leaves it
     * in place.
     */
    private void showMsgDialog(HomeTodoResponse homeTodoResponse) {
        NormalDialog dialog = new NormalDialog();
        dialog.cereate(mContext, "通知", homeTodoResponse.getContent(), true, true,
                new NormalDialog.onCallBack() {
                    @Override
                    public void onSureBtn() {
                        confirmNotice(homeTodoResponse);
                    }

                    @Override
                    public void onCancelBtn() {

                    }
                });
        dialog.setBtnText("未读", "已读");
        dialog.showView();
    }

    /**
     * 确认通知
     */
    private void confirmNotice(final HomeTodoResponse homeTodoResponse) {
        // Uses ResultTransformer.transformer2 with no DialogTransformer, so the confirmation runs
        // without the extra compose step that the two jump requests add.
        ServiceManager.getApiService().confirmTodoNotice(homeTodoResponse.getId(),
                Config.httpRequestBaseData,
                URLEncoder.encode(Prefs.with(mContext).read("token"))).compose(ResultTransformer.transformer2())
                .safeSubscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse httpBaseResponse) {
                        // Matches on id rather than the clicked position because the list may
                        // change while the request is in flight. Only the first match is removed,
                        // and the loop breaks because removal shifts the later indexes.
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).getId().equals(homeTodoResponse.getId())) {
                                mDatas.remove(i);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Looks up the teacher's profile first, because the question screen is opened with both the id
     * and the teacher's real name.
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
     * The server maps a student homework id to its homework id. The detail screen is then opened
     * with both ids.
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
     * Called back by the dialogs opened for types 8 and 9. It delegates to confirmNotice, so on
     * success the row disappears the same way as through the message dialog.
     */
    @Override
    public void onConfirmNotice(HomeTodoResponse homeTodoResponse) {
        confirmNotice(homeTodoResponse);
    }


}
