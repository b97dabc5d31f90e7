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
     * True only when the field is present and its trimmed string form equals JsonRelt; bad JSON or
     * a missing field gives false.
     */
    public static boolean JsonJudger(String sreString,String JsonFiled,String JsonRelt){
        //如果取到的字段值和传的一样，方法返回值为true
        String jsonRelose=null;
        if(sreString!=null){
            try{
                JSONObject jsonObject=new JSONObject(sreString);
                // get throws JSONException for a missing field, caught below; numbers compare by
                // text, so 1 matches "1" but not "1.0".
                jsonRelose=jsonObject.get(JsonFiled).toString().trim();
                // The emptiness checks run after parsing, so an empty field name still reaches get
                // first.
                return !TextUtils.isEmpty(JsonFiled)&&!TextUtils.isEmpty(sreString)
                        &&!TextUtils.isEmpty(JsonRelt)&&JsonRelt.equals(jsonRelose);
            }catch(JSONException e){
                e.printStackTrace();
            }
        }
        return false;
    }
}
