/*
 * Base view contract for MVP screens, exposing only a Context.
 */
package com.common.library.view;

import android.content.Context;

/**
 * @Description: View层的基类
 */

public interface MvpView {

    Context getContext();

}
