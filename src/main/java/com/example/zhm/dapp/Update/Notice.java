package com.example.zhm.dapp.Update;

import java.io.Serializable;

/**
 * 版本公告
 */
public class Notice implements Serializable {
}
