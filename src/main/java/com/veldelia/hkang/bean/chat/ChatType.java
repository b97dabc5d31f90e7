/*
 * Six chat message kinds, from TEXT to LOCATION; inserting a constant shifts the ordinal() of
 * those after it.
 */
package com.veldelia.hkang.bean.chat;

public enum  ChatType {
    TEXT,
    AUDIO,
    VIDEO,
    IMAGE,
    FILE,
    LOCATION
}
