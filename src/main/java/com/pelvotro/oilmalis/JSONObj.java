/*
 * Parses JSON text whose top-level object holds a "data" array into a serializable list of page
 * strings, so it can travel as an Intent extra.
 */
package com.pelvotro.oilmalis;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class JSONObj implements Serializable {
    ArrayList<String> data = new ArrayList<>();

    public JSONObj(String json) throws JSONException {
        JSONArray pages = new JSONObject(json).getJSONArray("data");
        for (int i = 0; i < pages.length(); i++) {
            data.add(pages.getString(i));
        }
    }
}
