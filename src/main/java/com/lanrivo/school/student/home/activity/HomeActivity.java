/*
 * Hosts the home screen in a single container. Each navigation creates a fragment, records it in
 * pageList, and swaps it into view_container. pageList is a history ordered newest first, capped
 * at ten entries, and the pageBack methods walk it. Fragments reach navigation through the static
 * callback that onCreate sets and onDestroy clears. The radio tabs and the avatar pick the
 * top-level pages, and the "isParent" preference decides between the parent and student home
 * pages. On every resume the profile is fetched again, and the Back key only finishes the activity
 * on a second press within 2000 ms.
 */
package com.lanrivo.school.student.home.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.fragment.BaseFragment;
import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.IntentUtils;
import com.common.library.util.PersistenceObject;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.App;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.fragment.AddClassTrendsFragment;
import com.lanrivo.school.student.home.fragment.BaoMingFragment;
import com.lanrivo.school.student.home.fragment.ClassDetailFragment;
import com.lanrivo.school.student.home.fragment.ClassTrendsDetailFragment;
import com.lanrivo.school.student.home.fragment.ExamOnLineFragment;
import com.lanrivo.school.student.home.fragment.HomeParentFragment;
import com.lanrivo.school.student.home.fragment.HomeStudentFragment;
import com.lanrivo.school.student.home.fragment.HomeWorkDetailFragment;
import com.lanrivo.school.student.home.fragment.LiveClassFileListFragment;
import com.lanrivo.school.student.home.fragment.MyAskContentFragment;
import com.lanrivo.school.student.home.fragment.MyAskListFragment;
import com.lanrivo.school.student.home.fragment.MyClassAfterClassDetailFragment;
import com.lanrivo.school.student.home.fragment.MyClassTaskListFragment;
import com.lanrivo.school.student.home.fragment.MyClassTestOnlineDetailFragment;
import com.lanrivo.school.student.home.fragment.MyClassTestOnlineListFragment;
import com.lanrivo.school.student.home.fragment.MyClassTrendsFragment;
import com.lanrivo.school.student.home.fragment.MyLesionHomeFragment;
import com.lanrivo.school.student.home.fragment.ParentClassDetailFragment;
import com.lanrivo.school.student.home.fragment.PaySelectFragment;
import com.lanrivo.school.student.home.fragment.PaySuccessFragment;
import com.lanrivo.school.student.home.fragment.StuMoreClassFragment;
import com.lanrivo.school.student.home.model.ClassAfterLiveDetailResponse;
import com.lanrivo.school.student.home.model.ClassDetailResponse;
import com.lanrivo.school.student.home.model.MyClassResponse;
import com.lanrivo.school.student.home.view.IMainFragmentSwitchCallBack;
import com.lanrivo.school.student.my.fragment.MyInfoFragment;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;
import java.util.LinkedList;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements IMainFragmentSwitchCallBack {

	@BindView(R.id.view_container)
	FrameLayout mViewContainer;
	@BindView(R.id.rg_select)
	RadioGroup mRgSelect;
	@BindView(R.id.cimg_head_img)
	CircleImageView mIvHeadImg;
	@BindView(R.id.rb_my_lesion)
	RadioButton mRbMyLesion;
	@BindView(R.id.rb_home)
	RadioButton rb_home;
	@BindView(R.id.rb_more_lesion)
	RadioButton rb_more_lesion;

	/**
	 * The fragment currently in the container; every navigation path sets it before committing the
	 * replace.
	 */
	private BaseFragment curPage;
	/**
	 * The head is the page shown most recently, and addFragmentList keeps at most ten entries.
	 */
	private LinkedList<BaseFragment> pageList = new LinkedList<>();
	/**
	 * Fragments reach navigation through this field. It holds the most recently created
	 * HomeActivity until that activity is destroyed, and is null otherwise.
	 */
	private static IMainFragmentSwitchCallBack mainFragmentSwitchCallBack;

	public static IMainFragmentSwitchCallBack getMainFragmentSwitchCallBack() {
		return mainFragmentSwitchCallBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// A later HomeActivity overwrites this reference with itself.
		mainFragmentSwitchCallBack = this;
	}

	@Override
	protected void onDestroy() {
		// The identity check stops an older instance that is being destroyed from clearing a
		// reference that a newer instance has already taken.
		if (mainFragmentSwitchCallBack == this) {
			mainFragmentSwitchCallBack = null;
		}
		super.onDestroy();
	}

	@Override
	protected void initView() {
		setTitleVisiable(View.GONE);

		// A value of 1 selects the parent home page and hides the "my lessons" tab. Any other
		// value selects the student home page.
		if (Prefs.with(this).readInt("isParent") == 1) {
			curPage = HomeParentFragment.newInstance();
			mRbMyLesion.setVisibility(View.GONE);
		} else {
			curPage = HomeStudentFragment.newInstance();
			mRbMyLesion.setVisibility(View.VISIBLE);
		}
		// The first page goes into the history so the pageBack methods have an entry to return to.
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
		mRgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The avatar click calls clearCheck, which reports an id of -1. That id matches no
				// case, so the avatar page is not replaced.
				switch (checkedId) {
					case R.id.rb_home://首页
						if (rb_home.isChecked()) {
							// A tab change always creates a fresh fragment and pushes it, rather
							// than reusing an instance from pageList.
							if (Prefs.with(HomeActivity.this).readInt("isParent") == 1) {
								curPage = HomeParentFragment.newInstance();
							} else {
								curPage = HomeStudentFragment.newInstance();
							}
							addFragmentList(curPage);
							getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
						}
						break;
					case R.id.rb_my_lesion://我的课程
						if (mRbMyLesion.isChecked()) {
							curPage = MyLesionHomeFragment.newInstance();
							addFragmentList(curPage);
							getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
						}
						break;
					case R.id.rb_more_lesion://更多课程
						if (rb_more_lesion.isChecked()) {
							curPage = StuMoreClassFragment.newInstance();
							addFragmentList(curPage);
							getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
						}
						break;
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The profile is fetched on every resume, not only at creation, so the cached profile, IM
		// login and avatar are refreshed each time the screen returns.
		getProfile();
	}

	@OnClick({R.id.cimg_head_img})
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.cimg_head_img:
				// Clearing the tabs lets a later tap on the tab that was selected before fire a
				// change again, since RadioGroup reports only changes.
				mRgSelect.clearCheck();
				curPage = MyInfoFragment.newInstance();
				addFragmentList(curPage);
				getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
				break;
		}
	}

	/**
	 * Starts at 0, so the first Back press always exceeds the 2000 ms window and shows the toast.
	 */
	private long lastBackTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long curTime = System.currentTimeMillis();
			// Example: a press at t=10000 stores the time and shows the toast. A press at 11500 is
			// 1500 ms later, within the window, so the activity finishes. A press at 12500 instead
			// is 2500 ms later, so the toast shows again and the clock restarts. Back never pops
			// pageList.
			if (curTime - lastBackTime > 2000) {
				lastBackTime = curTime;
				ToastUtils.show("再次点击退出");
			} else {
				finish();
			}
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}

		return isHandled;
	}

	public void getProfile() {
		// The request is bound to this activity's lifecycle. Without an onFailed override, a
		// failure gets only BaseObserver's default handling.
		ServiceManager.getApiService().getProfile(Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(this).read("token")))
				.compose(bindToLifecycle())
				.compose(ResultTransformer.transformer())
				.subscribe(new BaseObserver<ProfileResponse>() {
					@Override
					protected void onSuccess(ProfileResponse response) {

						// The profile is cached under "profile" before the IM login and the avatar
						// update run.
						PersistenceObject.saveObject(HomeActivity.this, "profile", response);

						// IM login uses the profile's user id together with the "sig" value kept
						// in preferences.
						App.getInstance().imLogin(response.getUserId(), Prefs.with(HomeActivity.this).read("sig"));

						updateHeadImg(response.getAvatar());
					}
				});
	}


	public void updateHeadImg(String imgUrl) {
		// A null or empty path leaves the current image in place. Otherwise the base URL is
		// prefixed, and the default head icon shows while loading and on error.
		if(!StringUtils.isNullOrEmpty(imgUrl)) {
			Picasso.with(HomeActivity.this)
					.load(RetrofitHelper.BASE_URL + imgUrl)
					.placeholder(R.mipmap.icon_stu_head_defult)
					.error(R.mipmap.icon_stu_head_defult)
					.into(mIvHeadImg);
		}
	}

	private void addFragmentList(BaseFragment fragment) {
		// Example: after eleven pushes, removeLast drops the first page pushed, leaving the ten
		// newest.
		pageList.addFirst(fragment);//将其设置为此表的第一个元素
		if (pageList.size() > 10) {
			pageList.removeLast();
		}
	}

	/**
	 * With true, the head is dropped and the next entry is shown again as the same instance. This
	 * needs at least two entries, otherwise getFirst throws NoSuchElementException on the emptied
	 * list. With false, the head is simply shown again.
	 */
	private void fragmentBack(boolean needRemoveFirstPage) {
		if (needRemoveFirstPage) {
			pageList.removeFirst();
		}
		curPage = pageList.getFirst();
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void pageBack(boolean destroyCurPage) {
		fragmentBack(destroyCurPage);
	}

	@Override
	public void pageBack(Class mClass) {
		// Pops pages until the head's class matches mClass by canonical name, then shows that head
		// without pushing it again. Example: with history [C, B, A] and target A, C and B are
		// removed and A is shown. If no entry matches, the list empties and a fresh home page is
		// built as in initView. An already empty list does nothing.
		while (pageList.size() > 0) {
			if (pageList.getFirst().getClass().getCanonicalName().equals(mClass.getCanonicalName())) {
				curPage = pageList.getFirst();
				getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
				break;
			} else {
				pageList.removeFirst();
				if (pageList.size() == 0) {
					if (Prefs.with(this).readInt("isParent") == 1) {
						curPage = HomeParentFragment.newInstance();
						mRbMyLesion.setVisibility(View.GONE);
					} else {
						curPage = HomeStudentFragment.newInstance();
						mRbMyLesion.setVisibility(View.VISIBLE);
					}
					addFragmentList(curPage);
					getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
					break;
				}
			}
		}
	}

	@Override
	public void jumpHome() {
		// Only acts when the current page is not already a home page. The tab visibility is left
		// as it is here.
		if (!(curPage instanceof HomeParentFragment || curPage instanceof HomeStudentFragment)) {
			if (Prefs.with(this).readInt("isParent") == 1) {
				curPage = HomeParentFragment.newInstance();
			} else {
				curPage = HomeStudentFragment.newInstance();
			}
			addFragmentList(curPage);
			getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
		}
	}

	@Override
	public void jumpMyClassAfterDetail(MyClassResponse myClassResponse) {
		curPage = MyClassAfterClassDetailFragment.newInstance(myClassResponse);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpClassDetail(String classid) {
		curPage = ClassDetailFragment.newInstance(classid);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	//家长班级详情
	@Override
	public void parentJumpClassDetail(String classid) {
		curPage = ParentClassDetailFragment.newInstance(classid);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpMyClassTestOnlineList(MyClassResponse myClassResponse) {
		curPage = MyClassTestOnlineListFragment.newInstance(myClassResponse);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpMyClassTaskList(MyClassResponse myClassResponse) {
		curPage = MyClassTaskListFragment.newInstance(myClassResponse);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpMyClassTrends(MyClassResponse myClassResponse) {
		curPage = MyClassTrendsFragment.newInstance(myClassResponse);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpHomeWorkDetail(String homeworkId, String StuHomeworkId) {
		curPage = HomeWorkDetailFragment.newInstance(homeworkId, StuHomeworkId);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpMyClassTestOnlineDetail(String live_exam_id, String paperName) {
		curPage = MyClassTestOnlineDetailFragment.newInstance(live_exam_id, paperName);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpExam(String classPaperId) {
		// Unlike the other jumps, the exam page is not pushed onto pageList, so the history head
		// is still the page shown before it.
		curPage = ExamOnLineFragment.newInstance(classPaperId);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void fillBaomingInfo(ClassDetailResponse classDetail) {
		curPage = BaoMingFragment.newInstance(classDetail);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpPayFragment(ClassDetailResponse classDetail, String phone, String name) {
		curPage = PaySelectFragment.newInstance(classDetail, phone, name);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpPaySuccess(int payType) {
		curPage = PaySuccessFragment.newInstance(payType);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpAskContent(String teacherId, String teacherName) {
		curPage = MyAskContentFragment.newInstance(teacherId, teacherName);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpAskList() {
		curPage = MyAskListFragment.newInstance();
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void addClassTrends(MyClassResponse myClassResponse) {
		curPage = AddClassTrendsFragment.newInstance(myClassResponse);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();

	}

	@Override
	public void jumpClassTrendsDetail(String trendId) {
		curPage = ClassTrendsDetailFragment.newInstance(trendId);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpLiveFileList(ClassAfterLiveDetailResponse classAfterLiveDetailResponse) {
		curPage = LiveClassFileListFragment.newInstance(classAfterLiveDetailResponse);
		addFragmentList(curPage);
		getSupportFragmentManager().beginTransaction().replace(R.id.view_container, curPage).commit();
	}

	@Override
	public void jumpLiveReplay(ClassAfterLiveDetailResponse classAfterLiveDetailResponse) {
		// Replay opens a separate activity instead of swapping a fragment, so curPage and pageList
		// stay unchanged. The response travels as a Serializable extra under
		// "classAfterLiveDetailResponse".
		Bundle bundle = new Bundle();
		bundle.putSerializable("classAfterLiveDetailResponse", classAfterLiveDetailResponse);
		IntentUtils.startActivity(this, LiveRePlayActivity.class, bundle);
	}
}
