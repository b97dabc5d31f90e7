/*
 * Five distinct int codes, 0 through 4, naming event kinds.
 */
package com.veldelia.hkang.utils;

public class EventWhatId {
    public static int CALLPHONE=4;
    public static int OPEN=0;
    public static int CLOSE=1;
    public static int HIDECALL=2;
    public static int SHOWCALL=3;
}
