/*
 * Callbacks a settings fragment uses to ask its host to open the about, order-list, order-detail
 * and class error-book screens, and to go back.
 */
package com.lanrivo.school.student.my.view;

import com.lanrivo.school.student.home.model.MyClassResponse;
import com.lanrivo.school.student.my.model.OrderResponse;

public interface SettingFragmentChangeListener {
    void jumpAboutUs();

    void aboutUsBack();

    void jumpOrderList();

    void classErrorBookContent(MyClassResponse response);

    void classErrorBookContentBack();

    void jumpOrderDetail(OrderResponse orderResponse);
}
