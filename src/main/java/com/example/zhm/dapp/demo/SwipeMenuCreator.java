/*
 * Single-method callback handed a SwipeMenu to fill, for example through addMenuItem.
 */
package com.example.zhm.dapp.demo;

/**
 * 为每一行创建侧滑菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
