/*
 * First-run guide. A ViewPager shows three full-page images. A left swipe on the last page, or the
 * close button, writes is_first_login false to Prefs and routes on. On later starts, onCreate
 * reads that flag and routes straight away by the stored token to login or home. A touch listener
 * compares the press and release x positions to step forward and to detect the final swipe; the
 * page-change listener has empty bodies.
 */
package com.lanrivo.school.student.login.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.util.IntentUtils;
import com.common.library.util.Prefs;
import com.common.library.util.StatusBarUtils;
import com.common.library.util.StringUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private static final String TAG = "GuideActivity";

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * One ImageView per GUIDE_IMG entry, built in initView. The adapter hands these same instances
     * to the pager, so the page count is views.size().
     */
    private List<View> views;

    /**
     * Three images, so pages 0 to 2. The last index, views.size()-1, is where a further left swipe
     * leaves the guide.
     */
    private static final int[] GUIDE_IMG = new int[]{
            R.mipmap.icon_stu_guide,
            R.mipmap.icon_stu_guide1,
            R.mipmap.icon_stu_guide2,
    };
    /**
     * Press and release coordinates, kept across touch events by the listener. Only the x values
     * decide anything; the y values are recorded but never compared.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_activity);
        // Once the guide has been passed, a start goes straight on by the stored token.
        if (!Prefs.with(this).readBoolean("is_first_login", true)) {
            // readBoolean defaults to true. With no stored value, as on a first install, this
            // branch is skipped and the guide is shown.
            goOn();
        }
    }

    /**
     * Hands on by the stored token: no token opens login, otherwise home. The guide finishes.
     */
    private void goOn() {
        String token = Prefs.with(this).read("token");
        // An empty token string counts the same as a missing one and leads to login.
        if (StringUtils.isNullOrEmpty(token)) {
            IntentUtils.startActivity(this, LoginActivity.class);
        } else {
            IntentUtils.startActivity(this, HomeActivity.class);
        }
        finish();
    }

    @Override
    protected void initView() {
        setTitleVisiable(View.GONE);

        views = new ArrayList<>();
        for (int i = 0; i < GUIDE_IMG.length; i++) {
            ImageView item = new ImageView(this);
            item.setImageResource(GUIDE_IMG[i]);
            // CENTER_INSIDE scales an image down uniformly to fit and never enlarges it.
            item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            views.add(item);
        }

        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the View itself, because instantiateItem returns the view it
                // added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The cached view for a page is added when the pager instantiates it and removed
                // in destroyItem. No new views are built while paging.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        // Every callback is empty, so a page change has no side effects here.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN only records the start point. The listener then returns false, so
                // the pager still gets the gesture and can drag.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    // A swipe counts only when the finger moves more than 50 pixels left. A press
                    // at x=400 released at 320 gives 80 and acts; released at 380, it gives 20 and
                    // is ignored. Returning true consumes the ACTION_UP.
                    if (x1 - x2 > 50) {
                        //向左滑  下一页
                        int cur = viewpager.getCurrentItem();
                        Log.i(TAG, "向左滑  当前页：" + cur + "   总页数：" + views.size());
                        // On pages 0 and 1 the listener advances the pager itself. On page 2 there
                        // is no next page, so the swipe leaves the guide.
                        if (viewpager.getCurrentItem() < views.size()-1) {
                            viewpager.setCurrentItem(cur + 1);
                            return true;
                        } else {
                            // is_first_login is written false before routing by the stored token.
                            // The close button repeats this exit.
                            Prefs.with(GuideActivity.this).write("is_first_login", false);
                            goOn();
                            return true;
                        }
                    } else if (x2 - x1 > 50) {
                        Log.i(TAG, "向右滑");
                    }
                }
                // Every other action, including ACTION_MOVE, passes through unconsumed.
                return false;
            }
        });
    }

    @OnClick(R.id.tv_off_down)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_off_down:
                //关闭
                Prefs.with(this).write("is_first_login", false);
                goOn();
                break;
            default:
                break;
        }
    }
}
