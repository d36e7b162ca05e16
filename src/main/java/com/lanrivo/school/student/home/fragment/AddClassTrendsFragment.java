/*
 * Lets the user type text and post it to a class's trends through the API service, then go back a
 * page when the server accepts it. newInstance puts the MyClassResponse into the arguments bundle,
 * onCreate reads it back, and onCreateView binds the EditText with ButterKnife. The back image and
 * the submit button both route through onClick. addTrends reads the bound EditText and the stored
 * class response, so it relies on both onCreate and onCreateView having run.
 */
package com.lanrivo.school.student.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.model.MyClassResponse;

import java.net.URLEncoder;

public class AddClassTrendsFragment extends BaseFragment {

    @BindView(R.id.et_content)
    EditText mEtContent;

    /**
     * Class whose id goes with the post; read from the arguments in onCreate and left null when no
     * arguments bundle is present.
     */
    private MyClassResponse myClassResponse;
    /**
     * Kept from onCreateView so onDestroyView can release exactly the bindings made there.
     */
    private Unbinder unbinder;

    /**
     * Stores the response under the same key onCreate reads, so the value comes back from the
     * arguments whenever the system recreates the fragment.
     */
    public static AddClassTrendsFragment newInstance(MyClassResponse myClassResponse) {
        AddClassTrendsFragment fragment = new AddClassTrendsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("myClassResponse", myClassResponse);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            myClassResponse = (MyClassResponse) bundle.getSerializable("myClassResponse");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached to the container here and the
        // fragment machinery adds it later.
        View view = inflater.inflate(R.layout.fragment_add_class_trends, null);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings when the view goes away, while the fragment itself may live
        // on.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * ButterKnife wires both ids to this one method, and the switch on the view id picks the
     * action.
     */
    @OnClick({R.id.img_back, R.id.tv_submit_trends})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The host activity's callback handles going back a page; this fragment holds no
                // navigation of its own.
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                break;
            case R.id.tv_submit_trends:
                addTrends();
                break;
        }
    }

    public void addTrends() {
        String content = mEtContent.getText().toString();
        // Empty or null text only shows a toast and sends nothing.
        if (StringUtils.isNullOrEmpty(content)) {
            ToastUtils.show("请输入问题");
        } else {
            // The token read from Prefs is URL-encoded before it is sent, and the chain is tied to
            // the fragment lifecycle through bindToLifecycle before the result and dialog
            // transformers are applied.
            ServiceManager.getApiService().addClassTrends(myClassResponse.getClassid(), content,
                    Config.httpRequestBaseData,
                    URLEncoder.encode(Prefs.with(getContext()).read("token")))
                    .compose(bindToLifecycle())
                    .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                    .compose(new DialogTransformer(getContext()).<HttpBaseResponse>transformer())
                    .subscribe(new BaseObserver<HttpBaseResponse>() {
                        @Override
                        protected void onSuccess(HttpBaseResponse response) {
                            // Only a success response leaves the page; otherwise the server
                            // message is shown and the typed text stays in place for another try.
                            if (response.isSuccess()) {
                                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                        }
                    });
        }
    }
}
