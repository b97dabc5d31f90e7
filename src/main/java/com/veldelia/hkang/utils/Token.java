/*
 * Stores the search history as a JSON array string under one key of the "config" preferences.
 * addHistory reads the list through getHistory, moves the trimmed word to the front, cuts the list
 * down to MAX and writes it back, while closeHistory removes the key. Every access reopens the
 * preferences through MyApp.context, so that field has to be non-null before any call.
 */
package com.veldelia.hkang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldelia.hkang.base.MyApp;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: kept newest first, without repeats, at most MAX entries, in SharedPreferences.
 */
public class Token {
    private static final String KEY_HISTORY = "SEARCH_HISTORY";
    private static final int MAX = 10;

    private static SharedPreferences sp() {
        return MyApp.context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Moves the word to the front; surrounding spaces are dropped and blank words are ignored.
     */
    public static void addHistory(String word) {
        if (word == null || word.trim().length() == 0) {
            return;
        }
        String text = word.trim();
        List<String> list = getHistory();
        // remove(Object) drops the earlier copy so the word appears once, e.g. [b, a, c] plus "a"
        // becomes [a, b, c].
        list.remove(text);
        list.add(0, text);
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        sp().edit().putString(KEY_HISTORY, new JSONArray(list).toString()).apply();
    }

    public static List<String> getHistory() {
        List<String> list = new ArrayList<>();
        String json = sp().getString(KEY_HISTORY, "");
        if (json.length() == 0) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 清空搜索历史
     */
    public static void closeHistory() {
        sp().edit().remove(KEY_HISTORY).apply();
    }
}
