/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * the kind of a message element. This stand-in makes Text and Custom elements; the others are the
 * kinds the app's previews name.
 */
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Custom,
    Sound,
    Image,
    Video,
    File,
    Face
}
