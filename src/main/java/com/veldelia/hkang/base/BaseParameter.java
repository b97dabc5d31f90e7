/*
 * A HashMap from Object to Object, created fresh by getHashMap.
 */
package com.veldelia.hkang.base;

import java.util.HashMap;

public class BaseParameter<T, Q> extends HashMap<Object, Object> {
    public static BaseParameter getHashMap(){
        return new BaseParameter();
    }
}
