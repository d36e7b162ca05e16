package com.lanrivo.school.student.my.model;

import java.io.Serializable;

/**
 * Element of CashModel.list, the counterpart of BonusList; nothing reads a field of it yet.
 */
public class CashList implements Serializable {
}
