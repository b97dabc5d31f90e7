package com.veldelia.hkang.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static Gson gson = new Gson();
    /**
     * json转objkect
     */
    public static <T> T jsonToObj(String jsonString, Class<T> pojo) {
        return gson.fromJson(jsonString, pojo);
    }
    /**
     * True only when the field is present and its trimmed string form equals expected; bad JSON or
     * a missing field gives false.
     */
    public static boolean JsonJudger(String json,String field,String expected){
        //如果取到的字段值和传的一样，方法返回值为true
        String value=null;
        if(json!=null){
            try{
                JSONObject jsonObject=new JSONObject(json);
                // get throws JSONException for a missing field, caught below; numbers compare by
                // text, so 1 matches "1" but not "1.0".
                value=jsonObject.get(field).toString().trim();
                // The emptiness checks run after parsing, so an empty field name still reaches get
                // first.
                return !TextUtils.isEmpty(field)&&!TextUtils.isEmpty(json)
                        &&!TextUtils.isEmpty(expected)&&expected.equals(value);
            }catch(JSONException e){
                e.printStackTrace();
            }
        }
        return false;
    }
}
