/*
 * Stand-in for the image picker library's image record (com.lzy.imagepicker.bean, not served on
 * Maven Central): one image of the device's media store.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public String mimeType;
    public int width;
    public int height;
}
