package com.common.library.fragment;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * @Description: Fragment基类
 * <p>
 * Requests of a screen are bound to its lifecycle with bindToLifecycle() from RxFragment, the
 * same pattern as BaseActivity.
 */

public abstract class BaseFragment extends RxFragment {
}
