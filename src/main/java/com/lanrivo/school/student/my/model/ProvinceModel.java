package com.lanrivo.school.student.my.model;

/**
 * A province of the bundled area list (R.raw.city): the same node as its cities and counties;
 * items are its cities, null when it has none.
 */
public class ProvinceModel extends ItemsItem {
}
