/*
 * Ordered list of SwipeMenuItem entries for one row. Items keep their insertion order, duplicates
 * are allowed, and the Context argument is ignored.
 */
package com.example.zhm.dapp.demo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单, 由 SwipeMenuCreator 填充
 */
public class SwipeMenu {
    private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    /**
     * Returns the live list itself, so a caller's changes alter the menu.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
