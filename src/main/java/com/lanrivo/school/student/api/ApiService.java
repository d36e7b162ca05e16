/*
 * Declares the HTTP calls the student app makes to its server as a Retrofit interface, and
 * Retrofit generates the implementation. Each method names a POST path, how its arguments are
 * encoded, and the type the JSON reply is parsed into. Most calls are form-encoded: each sends its
 * own named fields, a shared map of common parameters, and a token field. Only uploadFiles and
 * baodan are multipart; their non-RequestBody parts go through the configured request-body
 * converter instead of being sent as plain strings. Every method returns an RxJava Observable, so
 * the request is built and sent only when something subscribes to it.
 */
package com.lanrivo.school.student.api;

import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.result.HttpResponseResult;
import com.google.gson.JsonObject;
import com.lanrivo.school.student.circle.model.GroupResponse;
import com.lanrivo.school.student.home.model.ArticleDetailResponse;
import com.lanrivo.school.student.home.model.AskResponse;
import com.lanrivo.school.student.home.model.BannerResponse;
import com.lanrivo.school.student.home.model.BonusResponse;
import com.lanrivo.school.student.home.model.ClassAfterLiveDetailResponse;
import com.lanrivo.school.student.home.model.ClassDetailResponse;
import com.lanrivo.school.student.home.model.ClassErrorBookResponse;
import com.lanrivo.school.student.home.model.ClassFileResponse;
import com.lanrivo.school.student.home.model.DakaJiangzuoDetailResponse;
import com.lanrivo.school.student.home.model.DakaJingzuoResponse;
import com.lanrivo.school.student.home.model.EduResponse;
import com.lanrivo.school.student.home.model.ExamResponseModel;
import com.lanrivo.school.student.home.model.ExamResultResponse;
import com.lanrivo.school.student.home.model.GetHomeWorkIdResponse;
import com.lanrivo.school.student.home.model.GroupMemberResponse;
import com.lanrivo.school.student.home.model.HomeTeacherResponse;
import com.lanrivo.school.student.home.model.HomeTodoResponse;
import com.lanrivo.school.student.home.model.HomeWorkDetailResponse;
import com.lanrivo.school.student.home.model.HomeWorkResponse;
import com.lanrivo.school.student.home.model.IsCorrect;
import com.lanrivo.school.student.home.model.LessonCategoryResponse;
import com.lanrivo.school.student.home.model.LessonDetailResponse;
import com.lanrivo.school.student.home.model.LessonResponse;
import com.lanrivo.school.student.home.model.LikeTeacherResponse;
import com.lanrivo.school.student.home.model.LiveDetailResponse;
import com.lanrivo.school.student.home.model.LiveListenResponse;
import com.lanrivo.school.student.home.model.LiveTestRankingResponse;
import com.lanrivo.school.student.home.model.MyAskDetailResponse;
import com.lanrivo.school.student.home.model.MyClassResponse;
import com.lanrivo.school.student.home.model.MyClassTrendsResponse;
import com.lanrivo.school.student.home.model.MyInteractionResponse;
import com.lanrivo.school.student.home.model.MyTeacherResponse;
import com.lanrivo.school.student.home.model.MyTestResponse;
import com.lanrivo.school.student.home.model.NoticeContentResponse;
import com.lanrivo.school.student.home.model.OrderDetailResponse;
import com.lanrivo.school.student.home.model.OrganizationClassResponse;
import com.lanrivo.school.student.home.model.OrganizationResponse;
import com.lanrivo.school.student.home.model.OrganizationTeacherResponse;
import com.lanrivo.school.student.home.model.PaperInfoResponse;
import com.lanrivo.school.student.home.model.ParentClassResponse;
import com.lanrivo.school.student.home.model.QRPayResponse;
import com.lanrivo.school.student.home.model.QrPayResponseResultResponse;
import com.lanrivo.school.student.home.model.QuestionResponse;
import com.lanrivo.school.student.home.model.QuestionResponseModel;
import com.lanrivo.school.student.home.model.RegisterResponse;
import com.lanrivo.school.student.home.model.ShareContentResponse;
import com.lanrivo.school.student.home.model.ShebaoCityResponse;
import com.lanrivo.school.student.home.model.StuHomeLiveResponse;
import com.lanrivo.school.student.home.model.StuOnlineStatusResponse;
import com.lanrivo.school.student.home.model.StudyContentResponse;
import com.lanrivo.school.student.home.model.TestOnlineDetailResponse;
import com.lanrivo.school.student.home.model.TestOnlineResponse;
import com.lanrivo.school.student.home.model.TestSumitResponseModel;
import com.lanrivo.school.student.home.model.TrendsDetailResponse;
import com.lanrivo.school.student.home.model.UpdateInfo;
import com.lanrivo.school.student.login.model.CodeResponse;
import com.lanrivo.school.student.login.model.CodeResponse1;
import com.lanrivo.school.student.login.model.LiveHeartResponse;
import com.lanrivo.school.student.login.model.LiveMemberResponse;
import com.lanrivo.school.student.login.model.LoginResponse;
import com.lanrivo.school.student.model.MonthLiveResponse;
import com.lanrivo.school.student.my.model.AboutUsResponse;
import com.lanrivo.school.student.my.model.AvatarResponse;
import com.lanrivo.school.student.my.model.BaodanResponse;
import com.lanrivo.school.student.my.model.BonusModel;
import com.lanrivo.school.student.my.model.CashModel;
import com.lanrivo.school.student.my.model.CheckIsLiveStatusResponse;
import com.lanrivo.school.student.my.model.HelpResponse;
import com.lanrivo.school.student.my.model.MyTaskContentResponse;
import com.lanrivo.school.student.my.model.OrderResponse;
import com.lanrivo.school.student.my.model.OtherTestResponse;
import com.lanrivo.school.student.my.model.PaperAnalysisResponse;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.my.model.RefundReasonResponse;
import com.lanrivo.school.student.my.model.SelectOrgResponse;
import com.lanrivo.school.student.my.model.TaskResponse;
import com.lanrivo.school.student.my.model.TestRankingResponse;
import com.lanrivo.school.student.my.model.TestResponse;
import com.lanrivo.school.student.my.model.WalletContentResponse;
import com.lanrivo.school.student.pay.AlipayDataResponse;
import com.lanrivo.school.student.pay.WexinPayDataResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {
    //获取class live列表
    @FormUrlEncoded
    @POST("/api/live/index")
    Observable<HttpResponseResult<List<LiveListenResponse>>> liveListen(@Field("classid")int classid,@Field("offset")int offset,@Field("tab")int tab,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取class live详情
    @FormUrlEncoded
    @POST("/api/live/detail")
    Observable<HttpResponseResult<LiveDetailResponse>> liveDetail_2(@Field("liveid")String liveid, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取class live detail
    @FormUrlEncoded
    @POST("/api/live/detail")
    Observable<HttpResponseResult<List<LiveDetailResponse>>> liveDetail(@Field("is_replay")String is_replay,@Field("liveid")String liveid,@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取class live详情
    @FormUrlEncoded
    @POST("/api/live/detail")
    Observable<HttpResponseResult<String>> liveDetail_1(@Field("is_replay")String is_replay,@Field("liveid")String liveid,@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //直播奖金详情
    @FormUrlEncoded
    @POST("/api/live/live_bonus_detail")
    Observable<HttpResponseResult<BonusResponse>> liveBonusDetail(@Field("liveid")String liveid, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取课程列表
    @FormUrlEncoded
    @POST("/api/lesson/index")
    Observable<HttpResponseResult<List<LessonResponse>>> lesson(@Field("category_id")String category_id,@Field("is_commend")int is_commend,@Field("per_page")int per_page,@Field("teacher_id")int teacher_id,@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //课程列表分类
    @FormUrlEncoded
    @POST("/api/lesson/category_tree?")
    Observable<HttpResponseResult<List<LessonCategoryResponse>>> lessonCategory(@FieldMap HashMap<String, String> params, @Field("token")String token);
    //课程详情
    @FormUrlEncoded
    @POST("/api/lesson/detail")
    Observable<HttpResponseResult<LessonDetailResponse>> lessonDetil(@Field("lesson_id")String lesson_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //班级详情
    @FormUrlEncoded
    @POST("/api/classes/detail")
    Observable<HttpResponseResult<ClassDetailResponse>> classDetil(@Field("classid")String classid,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //根据课程id获取班级列表
    @FormUrlEncoded
    @POST("/api/classes/get_list_by_lesson")
    Observable<HttpResponseResult<List<MyClassResponse>>> classforLesson(@Field("lesson_id")String lesson_id,@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //订单详情
    @FormUrlEncoded
    @POST("api/order/order_detail")
    Observable<HttpResponseResult<OrderDetailResponse>> getOrderDetail(@Field("order_id")String order_id, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取老师排行榜
    @FormUrlEncoded
    @POST("/api/member/members")
    Observable<HttpResponseResult<List<HomeTeacherResponse>>> getHomeTeachers(@Field("per_page")int per_page,@Field("type")int type, @Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取轮播图
    @FormUrlEncoded
    @POST("/api/ad/turn")
    Observable<HttpResponseResult<List<BannerResponse>>> getBanners(@FieldMap HashMap<String, String> params, @Field("token")String token);

    //获取机构课程班级
    @FormUrlEncoded
    @POST("/api/train_org/lesson")
    Observable<HttpResponseResult<List<OrganizationClassResponse>>> getOrganizationClasses(@Field("org_id")String org_id, @Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取机构老师
    @FormUrlEncoded
    @POST("/api/train_org/teacher")
    Observable<HttpResponseResult<List<OrganizationTeacherResponse>>> getOrganizationTeachers(@Field("org_id")String org_id, @Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);


    //获取热门机构
    @FormUrlEncoded
    @POST("/api/train_org/index")
    Observable<HttpResponseResult<List<OrganizationResponse>>> getOrganizations(@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取热门机构班级
    @FormUrlEncoded
    @POST("/api/classes/get_class_by_org")
    Observable<HttpResponseResult<List<MyClassResponse>>> getOrganizationsClass(@Field("offset")int offset, @Field("org_id")String org_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取学生所在机构列表
    @FormUrlEncoded
    @POST("/api/classes/get_sudent_org_list")
    Observable<HttpResponseResult<List<OrganizationResponse>>> getMyClassOrg(@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取学生班级列表
    @FormUrlEncoded
    @POST("/api/classes/get_sudent_class_list")
    Observable<HttpResponseResult<List<MyClassResponse>>> getStuClasses(@Field("tab")int tab, @Field("org_id")String org_id, @Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);

    //支付子女学习课程的订单
    @FormUrlEncoded
    @POST("/api/order/parent_buy")
    Observable<AlipayDataResponse> alipay_parent(@Field("code")String code,@Field("data_id")String data_id,@Field("data_type")int data_type,@Field("mobile")String mobile,@Field("student_name")String student_name,@Field("pay_type")int pay_type,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //微信支付子女学习课程的订单
    @FormUrlEncoded
    @POST("/api/order/parent_buy")
    Observable<WexinPayDataResponse> wexinPay_parent(@Field("code")String code,@Field("data_id")String data_id,@Field("data_type")int data_type,@Field("mobile")String mobile,@Field("student_name")String student_name,@Field("pay_type")int pay_type,@FieldMap HashMap<String, String> params, @Field("token")String token);

    //取消订单
    @FormUrlEncoded
    @POST("/api/order/cancel")
    Observable<HttpBaseResponse> cancelOrder(@Field("order_id")String order_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //取消退单
    @FormUrlEncoded
    @POST("/api/order/refund_cancel")
    Observable<HttpBaseResponse> cancelRefund(@Field("order_id")String order_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //退款的原因列表
    @FormUrlEncoded
    @POST("/api/order/refund_reason")
    Observable<HttpResponseResult<List<RefundReasonResponse>>> refundReason(@Field("type")int type, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //申请退款
    @FormUrlEncoded
    @POST("/api/order/refund")
    Observable<HttpBaseResponse> refund(@Field("order_id")String order_id,@Field("reaon_id")String reaon_id,@Field("reason")String reason,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //检查class live状态
    @FormUrlEncoded
    @POST("/api/live/is_live")
    Observable<HttpResponseResult<CheckIsLiveStatusResponse>> checkIsLive(@Field("liveid")String liveid, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取课程讲座类别列表
    @FormUrlEncoded
    @POST("/api/zhongchou/index")
    Observable<HttpResponseResult<List<DakaJingzuoResponse>>> daKaJiangZuo(@Field("tab")int tab,@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取课程讲座详情
    @FormUrlEncoded
    @POST("/api/zhongchou/detail")
    Observable<HttpResponseResult<DakaJiangzuoDetailResponse>> daKaJiangZuoDetail(@Field("id")String id, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取live exam
    @FormUrlEncoded
    @POST("/api/live/get_live_eaxm")
    Observable<HttpResponseResult<TestOnlineDetailResponse>> getTestOnlineDetail(@Field("live_exam_id")String live_exam_id,@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取班级在线考试列表
    @FormUrlEncoded
    @POST("/api/live/get_exam_in_class")
    Observable<HttpResponseResult<List<TestOnlineResponse>>> getClassTestOnlineList(@Field("classid")String classid,@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);

    /**
     * Posts user_id, type and offset to the interaction endpoint and parses the reply's data as
     * one MyInteractionResponse object, not a list. The type and offset values are primitive ints,
     * so both are always sent, even when they are 0.
     */
    @FormUrlEncoded
    @POST("/api/attention/get_my_interaction")
    Observable<HttpResponseResult<MyInteractionResponse>> getTeacherCountPeople(@Field("user_id")String user_id,@Field("type")int type, @Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);


    /**
     * Asks for the students of one live session by its liveid and reads the data as a list of
     * StuOnlineStatusResponse. Unlike the paged list calls in this interface, it sends no offset
     * field.
     */
    @FormUrlEncoded
    @POST("/api/live/get_live_student_list")
    Observable<HttpResponseResult<List<StuOnlineStatusResponse>>> getStuOnlineStatus(@Field("liveid")String liveid, @FieldMap HashMap<String, String> params, @Field("token")String token);

    /**
     * Sends the same liveid field as the call above, but to the attendance endpoint, and parses
     * the data as a single StudyContentResponse object instead of a list.
     */
    @FormUrlEncoded
    @POST("/api/live/getLiveAttendance")
    Observable<HttpResponseResult<StudyContentResponse>> getStuStudyContent(@Field("liveid")String liveid, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //live exam 排行榜
    @FormUrlEncoded
    @POST("/api/exam/get_summary")
    Observable<HttpResponseResult<TestRankingResponse>> testRanking(@Field("paper_id")String paper_id,@Field("live_id")String live_id, @FieldMap HashMap<String, String> params, @Field("token")String token);

    //直播间班级
    @FormUrlEncoded
    @POST("/api/classes/index")
    Observable<HttpResponseResult<List<MyClassResponse>>> indexClass(@Field("keywords")String keyword, @Field("teacher")String teacher,@Field("starttime")String starttime,@Field("endtime")String endtime,@Field("offset")int offset,@Field("tab")int tab, @FieldMap HashMap<String, String> params,@Field("status")int status, @Field("token")String token);

    //app首页课程列表
    @FormUrlEncoded
    @POST("/api/classes/index")
    Observable<HttpResponseResult<List<MyClassResponse>>> indexClass(@Field("keywords")String keyword, @Field("teacher")String teacher,@Field("starttime")String starttime,@Field("endtime")String endtime,@Field("offset")int offset,@Field("tab")int tab, @FieldMap HashMap<String, String> params, @Field("token")String token);

    //搜索班级
    @FormUrlEncoded
    @POST("/api/search/index")
    Observable<HttpResponseResult<List<MyClassResponse>>> searchClass(@Field("keywords")String keyword, @Field("type")int type, @Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //搜索课程
    @FormUrlEncoded
    @POST("/api/search/index")
    Observable<HttpResponseResult<List<LessonResponse>>> searchLesson(@Field("keywords")String keyword, @Field("type")int type, @Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //搜索机构
    @FormUrlEncoded
    @POST("/api/search/index")
    Observable<HttpResponseResult<List<OrganizationResponse>>> searchOrg(@Field("keywords")String keyword, @Field("type")int type, @Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //搜索老师
    @FormUrlEncoded
    @POST("/api/search/index")
    Observable<HttpResponseResult<List<HomeTeacherResponse>>> searchTeacher(@Field("keywords")String keyword, @Field("type")int type, @Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);

    //获取今日直播列表
    @FormUrlEncoded
    @POST("/api/live/my_today_live_list")
    Observable<HttpResponseResult<StuHomeLiveResponse>> getTodayLive(@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取指定日期列表
    @FormUrlEncoded
    @POST("/api/live/my_live_in_moth")
    Observable<HttpResponseResult<List<MonthLiveResponse>>> getClassDatePicker(@Field("date")String date,@FieldMap HashMap<String, String> params, @Field("token")String token);

    //获取todo总计信息
    @FormUrlEncoded
    @POST("/api/data/getToDoList")
    Observable<HttpResponseResult<List<HomeTodoResponse>>> getTodo(@Field("tab")int tab,@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取todo总计信息
    @FormUrlEncoded
    @POST("/api/data/getToDoList")
    Observable<HttpResponseResult<List<HomeTodoResponse>>> getTodo(@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取todo数量
    @FormUrlEncoded
    @POST("/api/data/getToDoListCount")
    Observable<HttpResponseResult<NoticeContentResponse>> getTodoContent(@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取行为动态
    @FormUrlEncoded
    @POST("/api/classes/trends_list")
    Observable<HttpResponseResult<List<MyClassTrendsResponse>>> getClassTrends(@Field("type")int type,@Field("offset")int offset,@Field("classid")String classid,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取行为动态详情
    @FormUrlEncoded
    @POST("/api/classes/trends_detail")
    Observable<HttpResponseResult<TrendsDetailResponse>> getTrendsDetail(@Field("trends_id")String trends_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取我的老师
    @FormUrlEncoded
    @POST("/api/member/getMyTeacher")
    Observable<HttpResponseResult<List<MyTeacherResponse>>> getMyTeachers(@FieldMap HashMap<String, String> params, @Field("token")String token);
    //关注、取消关注
    @FormUrlEncoded
    @POST("/api/data/attention_do")
    Observable<HttpBaseResponse> like(@Field("to")String to,@Field("type")int type, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //点赞、取消点赞
    @FormUrlEncoded
    @POST("/api/data/commend_do")
    Observable<HttpBaseResponse> zan(@Field("to")String to,@Field("type")int type, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //根据老师id获取对应老师授课的班级列表
    @FormUrlEncoded
    @POST("/api/classes/get_list_by_teacher")
    Observable<HttpResponseResult<List<MyClassResponse>>> getClassByTeacherId(@Field("teacher_id")String teacher_id,@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //根据老师id获取对应老师的课程列表
    @FormUrlEncoded
    @POST("/api/lesson/get_list_by_teacher")
    Observable<HttpResponseResult<List<LessonResponse>>> getLessonByTeacherId(@Field("teacher_id")String teacher_id,@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //喜欢课程 班课
    @FormUrlEncoded
    @POST("/api/attention/index")
    Observable<HttpResponseResult<List<LessonResponse>>> likeLesson(@Field("type")int type,@Field("per_page")int per_page,@Field("user_id")String user_id,@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //喜欢老师
    @FormUrlEncoded
    @POST("/api/attention/index")
    Observable<HttpResponseResult<List<LikeTeacherResponse>>> likeTeacher(@Field("type")int type,@Field("per_page")int per_page,@Field("user_id")String user_id,@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //确认待办消息
    @FormUrlEncoded
    @POST("/api/data/confirm_notice")
    Observable<HttpBaseResponse> confirmTodoNotice(@Field("id")String id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取提问列表
    @FormUrlEncoded
    @POST("/api/data/ask_list")
    Observable<HttpResponseResult<List<AskResponse>>> askForLesson(@Field("id")String id,@Field("type")int type,@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取app版本信息
    @FormUrlEncoded
    @POST("/api/data/version")
    Observable<HttpResponseResult<UpdateInfo>> getAPPVersion(@FieldMap HashMap<String, String> params);
    //获取我的老师详情
    @FormUrlEncoded
    @POST("/api/member/profile")
    Observable<HttpResponseResult<ProfileResponse>> getTeacherProfile(@Field("user_id")String user_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取个人资料
    @FormUrlEncoded
    @POST("/api/member/profile")
    Observable<HttpResponseResult<ProfileResponse>> getProfile(@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取班课，直播，考试小组
    @FormUrlEncoded
    @POST("/api/classes/get_groups")
    Observable<HttpResponseResult<List<GroupResponse>>> group(@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取班课，直播，考试小组成员
    @FormUrlEncoded
    @POST("/api/classes/get_group_members")
    Observable<HttpResponseResult<List<GroupMemberResponse>>> groupMembers(@Field("groupid")String groupid,@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取班课，直播，考试小组成员
    @FormUrlEncoded
    @POST("/api/classes/get_group_members")
    Observable<HttpResponseResult<List<ProfileResponse>>> groupMembersProfile(@Field("groupid")String groupid,@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //上传行为动态
    @FormUrlEncoded
    @POST("/api/classes/trends")
    Observable<HttpBaseResponse> addClassTrends(@Field("classid")String classid,@Field("content")String content,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //回復动态
    @FormUrlEncoded
    @POST("/api/classes/trends_reply")
    Observable<HttpBaseResponse> replyTrends(@Field("trends_id")String trends_id,@Field("content")String content,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取班级资料
    @FormUrlEncoded
    @POST("/api/classes/get_class_file_list_by_live")
    Observable<HttpResponseResult<List<ClassFileResponse>>> getLiveDoc(@Field("live_id")String live_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //错题本
    @FormUrlEncoded
    @POST("/api/exam/error_question_list")
    Observable<HttpResponseResult<List<ClassErrorBookResponse>>> getErrorBook(@Field("tab")int tab,@Field("offset")int offset,@Field("classid")String classid,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //班级考试
    @FormUrlEncoded
    @POST("/api/exam/class_list")
    Observable<HttpResponseResult<List<TestResponse>>> myTest(@Field("classid")int classid,@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
   //我的测试
    @FormUrlEncoded
    @POST("/api/exam/exam_list")
    Observable<HttpResponseResult<List<TestResponse>>> examList(@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
       //我的测试
    @FormUrlEncoded
    @POST("/api/exam/exam_list")
    Observable<HttpResponseResult<List<MyTestResponse>>> examList(@Field("for_type")int for_type, @Field("offset")int offset,@Field("per_page")int per_page, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //我的测试
    @FormUrlEncoded
    @POST("/api/exam/exam_list")
    Observable<HttpResponseResult<List<MyTestResponse>>> examList(@Field("for_type")int for_type, @Field("offset")int offset,@Field("per_page")int per_page,@Field("classid")int classid, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //爱心认证,人脸验证获取code
    @FormUrlEncoded
    @POST("/api/live/heart_av_do")
    Observable<HttpResponseResult<LiveHeartResponse>> heartAv1(@Field("liveid")String liveid, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //爱心认证,人脸验证获取list
    @FormUrlEncoded
    @POST("/api/live/heart_av_do")
    Observable<HttpResponseResult<List<LiveMemberResponse>>> heartAv(@Field("liveid")String liveid, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //上报心跳
    @FormUrlEncoded
    @POST("/api/live/live_report_heart")
    Observable<HttpBaseResponse> heartReport(@Field("liveid")String liveid, @Field("data")String data, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //我的提问
    @FormUrlEncoded
    @POST("/api/member/ask")
    Observable<HttpResponseResult<List<AskResponse>>> myAskList(@Field("tab")String tab,@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //我的追问
    @FormUrlEncoded
    @POST("/api/task/repay_more")
    Observable<HttpBaseResponse> myAskMore(@Field("reply_id")String reply_id,@Field("reply_content")String reply_content, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //我的提问详情
    @FormUrlEncoded
    @POST("/api/member/ask_detail")
    Observable<HttpResponseResult<List<MyAskDetailResponse>>> myAskDetail(@Field("ask_id")String ask_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //聊天会话列表
    @FormUrlEncoded
    @POST("/api/message/chat_list")
    Observable<HttpResponseResult<List<AskResponse>>> getMyAskList(@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //与老师的聊天消息列表
    @FormUrlEncoded
    @POST("/api/message/chat_messge_list")
    Observable<HttpResponseResult<List<AskResponse>>> getMyAskDetail(@Field("teacher_id")String teacher_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //我的任务
    @FormUrlEncoded
    @POST("/api/task/index")
    Observable<HttpResponseResult<MyTaskContentResponse>> myTask(@Field("offset")int offset,@Field("status")int status,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //我的任务
    @FormUrlEncoded
    @POST("/api/task/index")
    Observable<HttpResponseResult<List<TaskResponse>>> myTask(@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //任务完成
    @FormUrlEncoded
    @POST("/api/task/complete_do")
    Observable<HttpResponseResult<List<TaskResponse>>> completeTask(@Field("taskid")String taskid, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //支付宝支付
    @FormUrlEncoded
    @POST("/api/order/buy")
    Observable<AlipayDataResponse> alipay(@Field("code")String code,@Field("data_id")String data_id,@Field("data_type")int data_type,@Field("mobile")String mobile,@Field("student_name")String student_name,@Field("pay_type")int pay_type,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //QR支付
    @FormUrlEncoded
    @POST("/api/order/qr_buy")
    Observable<HttpResponseResult<QRPayResponse>> pay_qr_student(@Field("code")String code,@Field("data_id")String data_id,@Field("data_type")int data_type,@Field("mobile")String mobile,@Field("student_name")String student_name,@Field("pay_type")int pay_type,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //QR支付
    @FormUrlEncoded
    @POST("/api/order/parent_qr_buy")
    Observable<HttpResponseResult<QRPayResponse>> pay_qr_parent(@Field("code")String code,@Field("data_id")String data_id,@Field("data_type")int data_type,@Field("mobile")String mobile,@Field("student_name")String student_name,@Field("pay_type")int pay_type,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //QR支付结果
    @FormUrlEncoded
    @POST("/api/order/getOrderPayStatus")
    Observable<HttpResponseResult<QrPayResponseResultResponse>> QRpayReslut(@Field("order_id")String order_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //分享内容
    @FormUrlEncoded
    @POST("/api/data/get_share_url")
    Observable<HttpResponseResult<ShareContentResponse>> shareContent(@Field("share_who")String share_who,@Field("type")int type, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //分享成功
    @FormUrlEncoded
    @POST("/api/data/share")
    Observable<HttpBaseResponse> shareSuccess(@Field("share_who")String share_who,@Field("type")int type, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取班级直播列表
    @FormUrlEncoded
    @POST("/api/live/get_class_live")
    Observable<HttpResponseResult<List<LiveListenResponse>>> getClassLive(@Field("classid")String classid,@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //发送登录验证码
    @FormUrlEncoded
    @POST("/api/account/send_login_code")
    Observable<CodeResponse> sendLoginCode(@Field("phone")String phone,@Field("role_id")int role_id,@Field("encry_str")String encry_str, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //app登录验证码登录
    @FormUrlEncoded
    @POST("/api/account/phone_code_login")
    Observable<HttpResponseResult<LoginResponse>> phoneCodeLogin(@Field("phone")String phone,@Field("code")String code,@Field("encry_str")String encry_str, @FieldMap HashMap<String, String> params);
    //测试题目
    @FormUrlEncoded
    @POST("/api/exam/test")
    Observable<HttpResponseResult<ExamResponseModel>> test(@Field("class_paper_id")String class_paper_id,@Field("paper_id")String paper_id, @FieldMap HashMap<String, String> params, @Field("token")String token);
   //测试题目
    @FormUrlEncoded
    @POST("/api/exam/test")
    Observable<HttpResponseResult<TestOnlineDetailResponse>> test(@Field("class_paper_id")String class_paper_id, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //提交试卷
    @FormUrlEncoded
    @POST("/api/exam/submit")
    Observable<HttpResponseResult<TestSumitResponseModel>> submitTest(@Field("que")JsonObject que,@Field("result_id")String result_id, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //提交单题答案
    @FormUrlEncoded
    @POST("/api/exam/submit_question")
    Observable<HttpResponseResult<IsCorrect>> submitQuestion(@Field("data_id")String data_id,@Field("question_id")String question_id, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //live exam 历史题目
    @FormUrlEncoded
    @POST("/api/exam/history_detail")
    Observable<HttpResponseResult<QuestionResponse>> questionList(@Field("live_id")String live_id, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //live exam 排行榜
    @FormUrlEncoded
    @POST("/api/exam/live_exam_summary")
    Observable<HttpResponseResult<LiveTestRankingResponse>> liveTestRanking(@Field("live_id")String live_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //live exam 结果
    @FormUrlEncoded
    @POST("/api/exam/live_exam_summary")
    Observable<HttpResponseResult<ExamResultResponse>> getLiveExamResult(@Field("live_id")String live_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //Live exam 流水题目
    @FormUrlEncoded
    @POST("/api/exam/load_question")
    Observable<QuestionResponseModel> loadQuestion(@Field("live_id")String live_id,@Field("question_id")int question_id,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //根据作业id获取作业
    @FormUrlEncoded
    @POST("/api/task/get_homework_detail")
    Observable<HttpResponseResult<HomeWorkDetailResponse>> getHomeWorkDetail(@Field("homework_id") String homework_id, @FieldMap HashMap<String, String> params, @Field("token") String token);
    //提交作业答案,上传图片,音频资源
    @FormUrlEncoded
    @POST("/api/task/homework_submit")
    Observable<HttpBaseResponse> stuSubmitHomework(@Field("student_homework_id")String student_homework_id,@Field("homework_id")String homework_id,@Field("PaperResource")String PaperResource,@Field("ImageResource")String ImageResource,@Field("content")String content,@Field("AudioResource")String AudioResource,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取班级作业列表
    @FormUrlEncoded
    @POST("/api/task/homework_list")
    Observable<HttpResponseResult<List<HomeWorkResponse>>> getClassTaskList(@Field("classid") String classid, @Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token") String token);
    //通过studenthomeworkid获取作业信息
    @FormUrlEncoded
    @POST("/api/task/getHomewokByStudentHomeworkId")
    Observable<HttpResponseResult<GetHomeWorkIdResponse>> getHomewokByStudentHomeworkId(@Field("student_homework_id") String id, @FieldMap HashMap<String, String> params, @Field("token") String token);
    //课前调研
    @FormUrlEncoded
    @POST("/api/exam/keqiandiaoyan_detail")
    Observable<HttpResponseResult<List<LiveListenResponse>>> keqiandiaoyanDetail(@Field("paper_id") int paper_id, @FieldMap HashMap<String, String> params, @Field("token") String token);
    //获取live exam 试卷详情
    @FormUrlEncoded
    @POST("/api/exam/paper_info")
    Observable<HttpResponseResult<PaperInfoResponse>> paperInfo(@Field("class_paper_id") String class_paper_id, @Field("paper_id") String paper_id,@Field("type") int type,@FieldMap HashMap<String, String> params, @Field("token") String token);
    //获取live exam 试卷详情
    @FormUrlEncoded
    @POST("/api/exam/paper_info")
    Observable<HttpResponseResult<PaperInfoResponse>> paperInfo(@Field("class_paper_id") String class_paper_id,@Field("type") int type,@FieldMap HashMap<String, String> params, @Field("token") String token);
    //live exam 解析
    @FormUrlEncoded
    @POST("/api/exam/analysis")
    Observable<HttpResponseResult<PaperAnalysisResponse>> paperAnalysis(@Field("paper_id") String paper_id,@Field("live_id")String live_id, @FieldMap HashMap<String, String> params, @Field("token") String token);

    //live exam 解析
    @FormUrlEncoded
    @POST("/api/exam/analysis")
    Observable<HttpResponseResult<PaperAnalysisResponse>> paperAnalysis(@Field("class_paper_id")String class_paper_id, @FieldMap HashMap<String, String> params, @Field("token") String token);
    //live exam 排行榜
    @FormUrlEncoded
    @POST("/api/exam/get_summary")
    Observable<HttpResponseResult<TestRankingResponse>> testRanking(@Field("class_paper_id")String class_paper_id, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //直播下线
    @FormUrlEncoded
    @POST("/api/live/offline_av_do")
    Observable<HttpBaseResponse> offline(@Field("liveid")String liveid,@FieldMap HashMap<String, String> params, @Field("token")String token);
   //直播上线
    @FormUrlEncoded
    @POST("/api/live/online_av_do")
    Observable<HttpBaseResponse> online(@Field("liveid")String liveid,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //提交直播评价
    @FormUrlEncoded
    @POST("/api/evaluate/evaluates")
    Observable<HttpBaseResponse> pushEvaluates(@Field("live_id")String live_id,@Field("teacher_id")String teacher_id,@Field("user_id")String user_id,@Field("questions")String questions,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取城市信息
    @FormUrlEncoded
    @POST("/api/data/baodan_list")
    Observable<JsonObject> cityList(@Field("key")String key);
    //获取社保城市列表
    @FormUrlEncoded
    @POST("/api/data/log_type")
    Observable<HttpResponseResult<List<ShebaoCityResponse>>> shebaoCity(@FieldMap HashMap<String, String> params, @Field("token")String token);
    //社保结果提交
    @FormUrlEncoded
    @POST("/api/data/shebao")
    Observable<HttpResponseResult<TestSumitResponseModel>> shebao(@Field("cardNo")String cardNo,@Field("pwd")String pwd,@Field("type")int type,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取修改手机号验证码
    @FormUrlEncoded
    @POST("/api/member/send_change_mobile_code")
    Observable<HttpResponseResult<CodeResponse>> getCodeForChangeMobile(@Field("phone")String phone,@Field("encry_str")String encry_str, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取找回密码验证码
    @FormUrlEncoded
    @POST("/api/account/send_find_password_code")
    Observable<HttpResponseResult<CodeResponse1>> getCodeForFindPassword(@Field("phone")String phone,@Field("role_id")int role_id,@Field("encry_str")String encry_str, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //修改手机号
    @FormUrlEncoded
    @POST("/api/member/change_mobile_do")
    Observable<HttpBaseResponse> changeMobile(@Field("phone")String phone,@Field("code")String code, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //修改个人信息头像
    @FormUrlEncoded
    @POST("/api/member/update_do")
    Observable<HttpBaseResponse> updateImg(@Field("avatar")String avatar, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //修改个人信息认证图片
    @FormUrlEncoded
    @POST("/api/member/update_do")
    Observable<HttpBaseResponse> updateAuthImg(@Field("certificate")String certificate, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //修改个人信息简介
    @FormUrlEncoded
    @POST("/api/member/update_do")
    Observable<HttpBaseResponse> updateDesc(@Field("descs")String descs, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //修改个人信息真实姓名
    @FormUrlEncoded
    @POST("/api/member/update_do")
    Observable<HttpBaseResponse> updateRealName(@Field("real_name")String real_name, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //修改个人信息昵称
    @FormUrlEncoded
    @POST("/api/member/update_do")
    Observable<HttpBaseResponse> updateNickName(@Field("nick_name")String nick_name, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //修改个人信息性别
    @FormUrlEncoded
    @POST("/api/member/update_do")
    Observable<HttpBaseResponse> updateSex(@Field("sex")int sex, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //修改个人信息公司
    @FormUrlEncoded
    @POST("/api/member/update_do")
    Observable<HttpBaseResponse> updateCompany(@Field("company")String company, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //修改个人信息邮箱
    @FormUrlEncoded
    @POST("/api/member/update_do")
    Observable<HttpBaseResponse> updateEmail(@Field("email")String email, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //修改个人信息城市
    @FormUrlEncoded
    @POST("/api/member/update_do")
    Observable<HttpBaseResponse> updateArea(@Field("province_id")String province_id,@Field("province_name")String province_name,@Field("city_id")String city_id,@Field("city_name")String city_name,@Field("county_id")String county_id,@Field("county_name")String county_name, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //修改个人信息机构
    @FormUrlEncoded
    @POST("/api/member/update_do")
    Observable<HttpBaseResponse> updateOrg(@Field("org_id")String org_id, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //根据直播课程id获取路由组件所需的直播课程信息
    @FormUrlEncoded
    @POST("/api/live/live_detail")
    Observable<HttpResponseResult<ClassAfterLiveDetailResponse>> getClassAfterLiveDetail(@Field("liveid")String liveid, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //上传图片换取URL
    @Multipart
    @POST("/api/data/file_upload")
    Observable<HttpResponseResult<AvatarResponse>> uploadFiles(@PartMap Map<String, RequestBody> fileParams, @Part("use_for")int user_for,@Part("role")int role,@Part("source")int source,@Part("version")String version,@Part("token")String token);
    //绑定上传图片到班级
    @FormUrlEncoded
    @POST("/api/classes/collect_certificate")
    Observable<HttpBaseResponse> uploadBanjiFace(@Field("class_id")String class_id,@Field("certificate")String certificate,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //注册
    @FormUrlEncoded
    @POST("/api/account/userRegister")
    Observable<HttpResponseResult<RegisterResponse>> register(@Field("phone")String phone, @Field("code")String code, @Field("password")String password,@Field("role_id")int role_id,@FieldMap HashMap<String, String> params, @Field("token")String token,@Field("org_no")String org_no);
    //注册
    @FormUrlEncoded
    @POST("/api/account/userRegister")
    Observable<HttpBaseResponse> register(@Field("phone")String phone, @Field("code")String code, @Field("password")String password, @Field("role_id")int role_id, @Field("child_mobile")String child_mobile, @Field("child_name")String child_name, @FieldMap HashMap<String, String> params, @Field("token")String token, @Field("org_no")String org_no);
    //登录
    @FormUrlEncoded
    @POST("/api/account/login")
    Observable<HttpResponseResult<LoginResponse>> login(@Field("phone")String phone, @Field("password")String password, @FieldMap HashMap<String, String> params);
    //上传反馈信息
    @FormUrlEncoded
    @POST("/api/data/feedback")
    Observable<HttpBaseResponse> feedback(@Field("content")String content,@Field("contact")String contact,@Field("email")String email,@Field("sn")String sn,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //修改密码
    @FormUrlEncoded
    @POST("/api/member/change_password_do")
    Observable<HttpBaseResponse> updatePassword(@Field("password1")String password1,@Field("password2")String password2,@Field("password_old")String password_old,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //找回密码
    @FormUrlEncoded
    @POST("/api/account/set_password_do")
    Observable<JsonObject> findPassword(@Field("phone")String password1,@Field("code")String password2,@Field("password")String password_old,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //找回密码
    @FormUrlEncoded
    @POST("/api/account/set_password_do")
    Observable<HttpBaseResponse> findPassword1(@Field("phone")String password1,@Field("code")String password2,@Field("password")String password_old,@FieldMap HashMap<String, String> params, @Field("token")String token);

    //家长获取班级列表
    @FormUrlEncoded
    @POST("/api/classes/get_parent_class_list")
    Observable<HttpResponseResult<List<ParentClassResponse>>> parentGetClassList(@Field("org_id")String keyword, @Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);

    //获取家长级联所选机构列表
    @FormUrlEncoded
    @POST("/api/classes/get_parent_org_list")
    Observable<HttpResponseResult<List<SelectOrgResponse>>> parentGetOrgList(@FieldMap HashMap<String, String> params, @Field("token")String token);


    //家长线下支付
    @FormUrlEncoded
    @POST("/api/classes/parent_buy_offline")
    Observable<HttpBaseResponse> payOffline(@Field("classid")String classid,@FieldMap HashMap<String, String> params, @Field("token")String token);

    //学生线下支付
    @FormUrlEncoded
    @POST("/api/classes/buy_offline")
    Observable<HttpBaseResponse> payOfflineStudent(@Field("classid")String classid,@FieldMap HashMap<String, String> params, @Field("token")String token);

    //订单列表v3
    @FormUrlEncoded
    @POST("/api/order/order_list_v3")
    Observable<HttpResponseResult<List<OrderResponse>>> orderListV3(@Field("data_type")int data_type,@Field("tab")int tab,@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);

    //订单列表
    @FormUrlEncoded
    @POST("/api/order/order_list")
    Observable<HttpResponseResult<List<OrderResponse>>> orderList(@Field("data_type")int data_type,@Field("tab")int tab,@Field("offset")int offset,@FieldMap HashMap<String, String> params, @Field("token")String token);

    //继续支付订单
    @FormUrlEncoded
    @POST("/api/order/pay_goon")
    Observable<AlipayDataResponse> alipayFast(@Field("order_id")String order_id,@Field("repay")int repay,@Field("pay_type")int pay_type,@FieldMap HashMap<String, String> params, @Field("token")String token);

    //继续支付订单
    @FormUrlEncoded
    @POST("/api/order/pay_goon")
    Observable<WexinPayDataResponse> wxPayFast(@Field("order_id")String order_id,@Field("repay")int repay,@Field("pay_type")int pay_type,@FieldMap HashMap<String, String> params, @Field("token")String token);

    //支付组织课程
    @FormUrlEncoded
    @POST("/api/classes/order_do")
    Observable<HttpBaseResponse> organizationPay(@Field("classid")String classid,@Field("mobile")String mobile,@Field("student_name")String student_name,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取微信支付的prepayID
    @FormUrlEncoded
    @POST("/api/order/buy")
    Observable<WexinPayDataResponse> wexinPay(@Field("code")String code,@Field("data_id")String data_id,@Field("data_type")int data_type,@Field("mobile")String mobile,@Field("student_name")String student_name,@Field("pay_type")int pay_type,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //获取机构课程列表
    @FormUrlEncoded
    @POST("/api/train_org/index")
    Observable<HttpResponseResult<List<OrganizationClassResponse>>> trainOrg(@FieldMap HashMap<String, String> params, @Field("token")String token);
    //其他测试
    @FormUrlEncoded
    @POST("/api/exam/my_test")
    Observable<HttpResponseResult<List<OtherTestResponse>>> otherTest(@Field("per_page")int per_page,@Field("type")int type, @Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);


    //我的测试历史
    @FormUrlEncoded
    @POST("/api/exam/my_test")
    Observable<HttpResponseResult<List<MyTestResponse>>> myTestHestory(@Field("type")int type, @Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);


    //直播互动记录
    @FormUrlEncoded
    @POST("api/live/live_interaction")
    Observable<HttpResponseResult<List<MyTestResponse>>> myTestHestory1(@Field("type")int type,@Field("offset")int offset,@Field("classid")int classid, @FieldMap HashMap<String, String> params, @Field("token")String token);


    //获取账户记录
    @FormUrlEncoded
    @POST("/api/member/cash_list")
    Observable<HttpResponseResult<CashModel>> cashList(@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);

    //获取提现记录
    @FormUrlEncoded
    @POST("/api/withdraw/withdraw_list")
    Observable<HttpResponseResult<WalletContentResponse>> cashListNew(@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);

    //退出登录
    @FormUrlEncoded
    @POST("/api/account/logout")
    Observable<HttpBaseResponse> logout(@FieldMap HashMap<String, String> params, @Field("token")String token);
    //解绑子女
    @FormUrlEncoded
    @POST("/api/account/removeChild")
    Observable<HttpBaseResponse> unbindChild(@FieldMap HashMap<String, String> params, @Field("token")String token);
    //绑定子女
    @FormUrlEncoded
    @POST("/api/account/bindChild")
    Observable<HttpBaseResponse> bindChild(@Field("mobile")String mobile,@Field("child_name")String child_name,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //提现
    @FormUrlEncoded
    @POST("/api/member/cash")
    Observable<HttpBaseResponse> cash(@Field("money")String money,@Field("account")String account,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //奖金提现申请
    @FormUrlEncoded
    @POST("/api/withdraw/apply")
    Observable<HttpBaseResponse> cashJiangjin(@Field("apply_money")String apply_money, @Field("account")String account, @Field("real_name")String real_name,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //帮助列表
    @FormUrlEncoded
    @POST("/api/article/index")
    Observable<HttpResponseResult<List<HelpResponse>>> helpList(@Field("category_id")String keyword, @Field("offset")int offset,@Field("per_page")int per_page,@FieldMap HashMap<String, String> params, @Field("token")String token);

    //免费支付
    @FormUrlEncoded
    @POST("/api/order/buy_free")
    Observable<HttpBaseResponse> buyFree(@Field("mobile")String mobile,@Field("data_id")String data_id,@Field("student_name")String student_name,@Field("data_type")int data_type,@Field("pay_type")int pay_type,@Field("code")String code,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //免费支付
    @FormUrlEncoded
    @POST("/api/order/parent_buy_free")
    Observable<HttpBaseResponse> buyFree_parent(@Field("mobile")String mobile,@Field("data_id")String data_id,@Field("student_name")String student_name,@Field("data_type")int data_type,@Field("pay_type")int pay_type,@Field("code")String code,@FieldMap HashMap<String, String> params, @Field("token")String token);
    //发送注册验证码
    @FormUrlEncoded
    @POST("/api/account/send_reg_code")
    Observable<HttpBaseResponse> getCode(@Field("phone")String phone, @Field("role_id")int role_id, @FieldMap HashMap<String, String> params, @Field("token")String token, @Field("encry_str")String encry_str);
    //奖金列表
    @FormUrlEncoded
    @POST("/api/exam/bonus_list")
    Observable<HttpResponseResult<BonusModel>> bonusList(@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //保单列表
    @FormUrlEncoded
    @POST("/api/data/baodan_list")
    Observable<HttpResponseResult<List<BaodanResponse>>> baodanList(@Field("offset")int offset, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //关于我们
    @FormUrlEncoded
    @POST("/api/article/about_us")
    Observable<HttpResponseResult<AboutUsResponse>> aboutUs(@FieldMap HashMap<String, String> params, @Field("token")String token);
    //文章列表
    @FormUrlEncoded
    @POST("/api/article/index")
    Observable<HttpResponseResult<List<EduResponse>>> edu(@Field("category_id")String content, @Field("offset")int offset, @Field("per_page")int per_page, @FieldMap HashMap<String, String> params, @Field("token")String token);
    @FormUrlEncoded
    @POST("/api/article/detail")
    Observable<HttpResponseResult<ArticleDetailResponse>> articleDetail(@Field("article_id")String content, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //提交提问
    @FormUrlEncoded
    @POST("/api/data/ask_do")
    Observable<HttpBaseResponse> ask(@Field("subject")String subject, @Field("data_id")String content, @Field("mobile")String mobile, @Field("type")int type, @FieldMap HashMap<String, String> params, @Field("token")String token);
    //提交保单
    @Multipart
    @POST("/api/data/baodan")
    Observable<HttpBaseResponse> baodan(@Part("Mobile")String Mobile, @Part("Name")String Name, @Part("baodan")String baodan, @Part("policyID")String policyID, @PartMap Map<String, RequestBody> map, @Part("role")int role, @Part("source")String source, @Part("token")String token);


}
