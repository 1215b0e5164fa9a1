/*
 * Five text placement positions: the centre and the four corners.
 */
package com.daldetec.baselibrary.utils;

public enum TextAlgin {
    CENTER, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
}
