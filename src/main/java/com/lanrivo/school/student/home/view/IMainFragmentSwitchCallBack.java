/*
 * Navigation callback through which screens ask their host to switch pages: going back, returning
 * home, and opening class, homework, payment, exam, replay, ask and trend screens with the ids or
 * response objects each target needs.
 */
package com.lanrivo.school.student.home.view;

import com.lanrivo.school.student.home.model.ClassAfterLiveDetailResponse;
import com.lanrivo.school.student.home.model.ClassDetailResponse;
import com.lanrivo.school.student.home.model.MyClassResponse;

/**
 * pageBack is overloaded: one form takes a boolean and the other a Class to return to, so callers
 * choose by argument type.
 */
public interface IMainFragmentSwitchCallBack {
    //返回选中的Fragment
    void pageBack(boolean pagerNum);

    //返回到首页
    void jumpHome();

    //返回到选中的类
    void pageBack(Class clazz);

    //中转到支付页面
    void jumpPayFragment(ClassDetailResponse orderResponse, String payType, String strActivityId);

    //跳转到课程详情页面
    void jumpClassDetail(String id);

    //跳转到作业详情
    void jumpHomeWorkDetail(String id, String stuHomeWorkId);

    //跳转我的班级页
    void jumpMyClassAfterDetail(MyClassResponse bean);

    //跳转班动态
    void jumpMyClassTrends(MyClassResponse bean);

    //跳转作业页面
    void jumpMyClassTaskList(MyClassResponse bean);

    //跳转动态详情
    void jumpClassTrendsDetail(String trendsId);

    //跳转段考页
    void jumpMyClassTestOnlineList(MyClassResponse bean);

    //跳转段考详情
    void jumpMyClassTestOnlineDetail(String examinationId, String classId);

    //跳转考试
    void jumpExam(String examinationId);

    //跳转回放
    void jumpLiveReplay(ClassAfterLiveDetailResponse liveDetail);

    //跳转课程资料
    void jumpLiveFileList(ClassAfterLiveDetailResponse liveDetail);

    //跳转问问列表
    void jumpAskList();

    //跳转问问详情
    void jumpAskContent(String id, String grade);

    //跳转支付成功页面
    void jumpPaySuccess(int classRecord);

    /**
     * Takes the whole MyClassResponse, as the class-scoped jump methods do, rather than an id.
     */
    void addClassTrends(MyClassResponse bean);

    /**
     * Takes a class id string, the same argument jumpClassDetail takes.
     */
    void  parentJumpClassDetail(String id);

    //报名页面的数据填充
    void fillBaomingInfo(ClassDetailResponse classDetailResponse);
}
