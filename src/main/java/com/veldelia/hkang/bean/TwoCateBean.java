package com.veldelia.hkang.bean;

/**
 * Second-level category response of the RT API; the app reads nothing from it.
 */
public class TwoCateBean {
}
