package com.veldelia.hkang.bean;

/**
 * Video list response of the RT API; the app reads nothing from it.
 */
public class VideoListBean {
}
