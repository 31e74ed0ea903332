/*
 * Parses a JSON object string into a Map<String, String> with Gson. An anonymous TypeToken
 * subclass carries the generic key and value types through to the parser.
 */
package com.fenlarex.jalvitro.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * json字符串转为 java.util 集合
 */
public class GsonCollectionUtil {

    public static Map<String, String>  jsonStr2Map(String str){
        return new Gson().fromJson(str,
                new TypeToken<Map<String,String>>(){}.getType());

    }
}
