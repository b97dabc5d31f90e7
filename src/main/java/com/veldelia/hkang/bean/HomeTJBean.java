package com.veldelia.hkang.bean;

/**
 * Recommendation response of the home feed; the app requests it but reads nothing from it.
 */
public class HomeTJBean {
}
