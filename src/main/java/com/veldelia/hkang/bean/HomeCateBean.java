package com.veldelia.hkang.bean;

/**
 * Home category response of the RT API; the app reads nothing from it.
 */
public class HomeCateBean {
}
