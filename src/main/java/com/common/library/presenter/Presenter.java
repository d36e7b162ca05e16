/*
 * Contract for a presenter that binds to and releases a view of type V.
 */
package com.common.library.presenter;

/**
 * @Description: Presenter层的接口基类
 */

public interface Presenter<V> {

    void attachView(V view);

    void detachView();
}
