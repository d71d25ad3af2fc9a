/*
 * Serializable holder for a screen area's width and height and its starting x/y offsets within the
 * screen, all zero until set; the setters store any value unchecked, negatives included.
 */
package com.talvetor.palmHospital.navigation.entry;

import java.io.Serializable;

/**
 * CLASS_NAME: ScreenInfo
 *
 * 描述屏幕相关信息的类
 * 
 */
public class ScreenInfo implements Serializable {

    /**
     * Fixed version id, so serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    private int width = 0;
    private int height = 0;
    private int offsetX = 0;    // 屏幕内x坐标起始位置
    private int offsetY = 0;    // 屏幕内y坐标起始位置

    public int getWidth() {
        return width;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    public int getHeight() {
        return height;
    }
    public void setHeight(int height) {
        this.height = height;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }
}
