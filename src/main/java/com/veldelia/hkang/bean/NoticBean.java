package com.veldelia.hkang.bean;

/**
 * Home notice response of the RT API; the app reads nothing from it.
 */
public class NoticBean {
}
