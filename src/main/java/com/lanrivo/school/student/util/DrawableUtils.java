/*
 * Decodes the launcher mipmap at reduced resolution and wraps it in a BitmapDrawable bound to the
 * caller's resources, for use as a default avatar. One overload uses a fixed sample size and the
 * other takes the sample size from the caller.
 */
package com.lanrivo.school.student.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.lanrivo.school.student.R;

public class DrawableUtils {


    /**
     * 获取默认头像
     *
     * @param context
     * @return
     */
    public static BitmapDrawable getDefultHeadIcon(Context context) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder rounds a sample size that is not a power of two down to one, so 15 acts as
        // 8: for example, a 192-pixel-wide image decodes about 24 pixels wide.
        options.inSampleSize = 15;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.students_ic_launcher, options);
        return new BitmapDrawable(context.getResources(), bitmap);

    }
    /**
     * Same decode as the overload above, with the caller's sample size; values of 1 or less decode
     * at full size.
     */
    public static BitmapDrawable getDefultHeadIcon(Context context, int sampSize) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampSize;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.students_ic_launcher, options);
        return new BitmapDrawable(context.getResources(), bitmap);

    }
}
