package com.example.zhm.dapp.Update;

/**
 * 接口名称：网络异常回调
 */
public interface NetExceptionCallBack {
    /**
     * 网络异常回调
     * @param error 异常代码
     */
    void netExceptionCallback(int error);
}
