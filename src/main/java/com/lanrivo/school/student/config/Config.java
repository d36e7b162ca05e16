/*
 * Collects app-wide values: ACTION_* string constants, client identity numbers, and one shared map
 * of base request parameters. GroupPresenter and HomeActivity pass httpRequestBaseData with their
 * requests. The static block fills that map once, when the class initializes, from the current
 * values of source and role. source and role are public and mutable, so reassigning them later
 * does not change what the map already holds.
 */
package com.lanrivo.school.student.config;

import java.util.HashMap;

public class Config {
	public static final String ACTION_ENTER_NAME = "action_enter_name";
	public static final String ACTION_QRCODE_SCAN = "action_qrcode_scan";

	//首页搜索功能
	public static final String ACTION_SEARCH_CLASS = "action_search_class";
	public static final String ACTION_SEARCH_TEACHER = "action_search_teacher";
	public static final String ACTION_SEARCH_ORG = "action_search_org";
	public static final String ACTION_SEARCH_LESSON = "action_search_lession";

	public static final String ACTION_ORG_LIST = "action_org_list";
	public static final String ACTION_LESSON_LIST = "action_lesson_list";


	/**
	 * source_1 and source carry the same value, one as an int and one as a String. Only source
	 * goes into the base request map.
	 */
	public static int source_1 = 2;
	public static String source = "2";
	public static int role = 2;
	public static int roleId = 3;
	public static int parentRoleId = 10;


	/**
	 * There is a single shared instance of this map. An entry that any caller adds or changes
	 * applies to every later request that passes it.
	 */
	public static HashMap<String, String> httpRequestBaseData = new HashMap<>();

	//我的页面的界面跳转
	public static final String ACTION_USER_INFO = "action_user_info";
	public static final String ACTION_SEEK_PLATFOM = "action_seek_platform";
	public static final String ACTION_SEEK_ASK = "action_seek_ask";
	public static final String ACTION_SEEK_TEACHER = "action_seek_teacher";
	public static final String ACTION_USER_COLLECTION = "action_user_connection";
	public static final String ACTION_CRICLE = "action_cricle";
	public static final String ACTION_SEEK_SYSTEM_INFO = "action_seek_system_info";
	public static final String ACTION_USER_TASK = "action_user_task";
	public static final String ACTION_USER_CLASS_ORDER = "action_user_class_order";
	public static final String ACTION_USER_BONUS = "action_user_bonus";
	public static final String ACTION_USER_SETTIN = "action_user_setting";

	public static final String ACTION_USER_BONUS_TIXIAN = "action_user_bonus_tixian";


	//点击播放后的操作
	public static final String ACTION_LIVE_ON_PLAY = "action_live_on_play";
	public static final String ACTION_LIVE_NOT_BEGIN = "action_live_not_begin";
	public static final String ACTION_LIVE_PLAY_COMPLETE = "action_live_play_complete";


	//老师
	public static final String ACTION_TEACHER_ASOME = "acyion_teacher_asome";
	public static final String ACTION_TEACHER_SHARE = "acyion_teacher_share";
	public static final String ACTION_TEACHER_COLLECTION = "acyion_teacher_collection";

	//测试课
	//课前测试
	public static final String ACTION_TEST_CLASS_BEFORE = "action_test_class_before";
	//上课中测试
	public static final String ACTION_TEST_CLASS_STABLE = "action_test_class_stable";
	//上课中评测
	public static final String ACTION_TEST_CLASS_SCREE = "action_test_class_scree";

	//上课中测试
	public static final String ACTION_TEST_ON_LIVE = "action_test_on_live";

	//课程评测
	public static final String ACTION_TEST_CLASS_END = "action_test_class_end";



	static {
		// Static initializers run in textual order, so the map and the source and role fields
		// above are already assigned when this block runs.
		httpRequestBaseData.put("version", "3.0.0");
		httpRequestBaseData.put("source", Config.source);
		// Concatenating with an empty string turns the int role 2 into the text "2".
		httpRequestBaseData.put("role", Config.role + "");

	}
}
