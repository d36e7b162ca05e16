/*
 * Fragment that hosts the "my" section. A radio group picks which child fragment fills the
 * container, and the SettingFragmentChangeListener callbacks let child screens swap the container
 * as well. The latest instance is kept in a static field and exposed through getLisener, so
 * children such as the order list can reach it without holding a reference. Accounts with isParent
 * equal to 1 in Prefs have the error-book tab hidden. Every switch is a replace on the child
 * fragment manager, so the container holds one child at a time.
 */
package com.lanrivo.school.student.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.util.Prefs;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.circle.fragment.CircleFragment;
import com.lanrivo.school.student.home.fragment.ClassErrorBookContentFragment;
import com.lanrivo.school.student.home.fragment.ErrorBookClassListFragment;
import com.lanrivo.school.student.home.model.MyClassResponse;
import com.lanrivo.school.student.my.dialog.AboutUsDialog;
import com.lanrivo.school.student.my.model.OrderResponse;
import com.lanrivo.school.student.my.view.SettingFragmentChangeListener;

public class MyInfoFragment extends BaseFragment implements SettingFragmentChangeListener{

    
    @BindView(R.id.rg_select_group)
    RadioGroup RgSelect;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.rb_error_book)
    RadioButton mRbErrorBook;
    @BindView(R.id.rb_class_order)
    RadioButton mRbClassOrder;
    private Unbinder unbinder;
    /**
     * The field is static so child screens can look it up. newInstance and onCreateView both point
     * it at the newest instance. onDestroy clears it only if it still points at the fragment being
     * destroyed, so destroying an older instance leaves a newer one registered.
     */
    private static SettingFragmentChangeListener listener;

    /**
     * Returns null before any instance has registered, or after the registered one has been
     * destroyed.
     */
    public static SettingFragmentChangeListener getLisener() {
        return listener;
    }


    public static MyInfoFragment newInstance() {
        MyInfoFragment fragment = new MyInfoFragment();
        listener = fragment;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so layout parameters from the container are
        // not applied to the root view.
        View view = inflater.inflate(R.layout.fragment_my_info, null);
        unbinder = ButterKnife.bind(this, view);
        // Registering again here covers fragments that the system recreates without going through
        // newInstance.
        listener = this;
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // An isParent value of 1 hides the error-book tab; any other value shows it.
        if (Prefs.with(getContext())
                .readInt("isParent") == 1) {
            mRbErrorBook.setVisibility(View.GONE);
        } else {
            mRbErrorBook.setVisibility(View.VISIBLE);
        }
        // User info is shown first. This transaction runs before the change listener is attached,
        // so it does not trigger the listener.
        getChildFragmentManager().beginTransaction().replace(R.id.container, UserInfoFragment.newInstance()).commit();

        RgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab builds a new child fragment on every switch, so returning to a tab
                // starts that screen from scratch.
                switch (checkedId) {
                    case R.id.rb_error_book: {
                        getChildFragmentManager().beginTransaction().replace(R.id.container, ErrorBookClassListFragment.newInstance()).commit();
                        break;
                    }
                    case R.id.rb_class_order: {
                        getChildFragmentManager().beginTransaction().replace(R.id.container, MyOrderFragment.newInstance()).commit();
                        break;
                    }
                    case R.id.rb_my_info: {
                        getChildFragmentManager().beginTransaction().replace(R.id.container, UserInfoFragment.newInstance()).commit();
                        break;
                    }
                    case R.id.rb_setting: {
                        getChildFragmentManager().beginTransaction().replace(R.id.container, SettingFragment.newInstance()).commit();
                        break;
                    }
                    case R.id.rb_message: {
                        getChildFragmentManager().beginTransaction().replace(R.id.container, NoticeMsgFragment.newInstance()).commit();
                        break;
                    }
                    case R.id.rb_circle: {
                        getChildFragmentManager().beginTransaction().replace(R.id.container, CircleFragment.newInstance()).commit();
                        break;
                    }

                }

            }
        });

    }

    @Override
    public void onDestroy() {
        if (listener == this) {
            listener = null;
        }
        // The view fields are cleared by unbind after the static listener has been released.
        unbinder.unbind();
        super.onDestroy();
    }



    @Override
    public void jumpAboutUs() {
        // About us opens as a dialog over the current child screen and receives this fragment.
        // aboutUsBack then puts the settings screen back into the container.
        new AboutUsDialog(getContext(), this).show();
    }

    @Override
    public void aboutUsBack() {
        getChildFragmentManager().beginTransaction().replace(R.id.container, SettingFragment.newInstance()).commit();
    }

    @Override
    public void classErrorBookContent(MyClassResponse myClassResponse) {
        // The error-book callbacks come in a pair: the content screen is opened with the chosen
        // class, and going back rebuilds the class list instead of restoring the previous one.
        getChildFragmentManager().beginTransaction().replace(R.id.container, ClassErrorBookContentFragment.newInstance(myClassResponse)).commit();
    }

    @Override
    public void classErrorBookContentBack() {
        getChildFragmentManager().beginTransaction().replace(R.id.container, ErrorBookClassListFragment.newInstance()).commit();
    }

    @Override
    public void jumpOrderList() {
        getChildFragmentManager().beginTransaction().replace(R.id.container, MyOrderFragment.newInstance()).commit();
    }

    @Override
    public void jumpOrderDetail(OrderResponse orderResponse) {
        // The order detail screen replaces the list. jumpOrderList rebuilds the list, so paging
        // and tab state are not kept.
        getChildFragmentManager().beginTransaction().replace(R.id.container, OrderDetailFragment.newInstance(orderResponse)).commit();
    }
}
