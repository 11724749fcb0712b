package com.example.zhm.dapp.Update;

/**
 * 请求参数
 */
public class Parameter {
}
