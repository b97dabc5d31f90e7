package com.veldelia.hkang;

/**
 * App-wide keys. ON_LINE is a SharedManager key: the splash stores the server's review-mode switch
 * (is_show) under it and the main tabs, mine page and fuel page read it back.
 */
public class Constant {
    /**
     * 审核模式开关 (true: 医生页隐藏, 升级入口改为卡密激活)
     */
    public static final String ON_LINE = "ON_LINE";
}
