// Stand-in for Applozic's JSON helper (com.applozic.mobicommons.json.GsonUtils).
package com.applozic.mobicommons.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    public static Object getObjectFromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
