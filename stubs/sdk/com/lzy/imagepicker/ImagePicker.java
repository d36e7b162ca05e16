/*
 * Stand-in for the image picker library's entry point (com.lzy.imagepicker, not served on Maven
 * Central). Holds the selection limit that ImageGridActivity enforces and the result code and
 * extra name of the picked images.
 */
package com.lzy.imagepicker;

public class ImagePicker {
    /** Result code of ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 100;
    /** Result extra: the picked images as an ArrayList of ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private int mSelectLimit = 9;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setSelectLimit(int limit) {
        mSelectLimit = limit;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }
}
