/*
 * Thin fastjson wrappers that turn a JSON string into an object, a list or a string-keyed map.
 * Each returns null for null or blank input and for any JSONException; other exceptions propagate.
 */
package com.galladex.eman.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.List;

public class JsonParser{
    public static <T> T getParsedData(String json, Class<T> cls) {
        if(json == null || "".equals(json.trim())){
            return null;
        }
        T t = null;
        try {
            t = JSON.parseObject(json, cls);
        } catch (JSONException e) {
            return null;
        }
        return t;
    }

    public static  <T> List<T> getParsedDataToList(String json, Class<T> cls){
        if(json == null ||"".equals(json.trim())){
            return null;
        }

        List<T> list = null;
        try{

            list = JSON.parseArray(json, cls);
        }catch(JSONException e){
        }

        return list;
    }

    public static <T> HashMap<String, T> getParsedDataToMap(String json, Class<T> cls) {
        if(json == null ||"".equals(json.trim())){
            return null;
        }
        HashMap<String, T> map = null;
        try {
            // Passing cls binds T in the type reference, so each value is parsed as a cls instance
            // rather than as a generic JSON object.
            map = JSON.parseObject(json, new TypeReference<HashMap<String, T>>(cls) {});
        }catch (JSONException e) {
        }

        return map;
    }
}
