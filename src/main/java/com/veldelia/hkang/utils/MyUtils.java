package com.veldelia.hkang.utils;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.io.Serializable;

public class MyUtils {
    /**
     * Opens cls with the item under "bean" (as itself when Serializable, else as its JSON text)
     * and its id under "id".
     */
    public static void ToActivity(Context context, Class<?> cls, Object bean, String id) {
        Intent intent = new Intent(context, cls);
        // A non-Serializable bean arrives as a JSON String, which the receiver must parse itself;
        // a null bean adds no "bean" extra.
        if (bean instanceof Serializable) {
            intent.putExtra("bean", (Serializable) bean);
        } else if (bean != null) {
            intent.putExtra("bean", new Gson().toJson(bean));
        }
        // Always put, even when null.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
