/*
 * Plain holder for a button's width and icon id. Both start at 0, the Context argument is ignored,
 * and nothing is validated or loaded here.
 */
package com.example.zhm.dapp.demo;

import android.content.Context;

/**
 * 侧滑菜单中的一个按钮: 宽度(px) + 图标
 */
public class SwipeMenuItem {
    private int mWidth;
    private int mIcon;

    public SwipeMenuItem(Context context) {
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }

    /** @param resId drawable / mipmap 资源 id */
    public void setIcon(int resId) {
        mIcon = resId;
    }

    public int getIcon() {
        return mIcon;
    }
}
