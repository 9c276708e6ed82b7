/*
 * Reads typed values from a JSONObject by key and returns a default instead of throwing when the
 * key is absent, holds JSON null, or cannot be converted. Each getter checks has and isNull before
 * the typed get, and catches JSONException so that conversion failures also yield the default.
 * getInstance reuses one static formatter and swaps its json, so a formatter obtained that way
 * changes whenever getInstance is called again.
 */
package com.calneza.common.result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {
    JSONObject json;

    public JsonFormatter(JSONObject json) {
        this.json = json;
    }

    private JsonFormatter() {
    }

    static JsonFormatter instance;

    /**
     * This is an instance method, so an existing formatter is needed to call it; every call
     * repoints the single shared static instance at the new object.
     */
    public JsonFormatter getInstance(JSONObject json) {
        if (instance == null)
            instance = new JsonFormatter();
        instance.json = json;
        return instance;
    }

    /**
     * Returns "" when the key is missing, holds null, cannot be read, or holds the text "null" in
     * any letter case, e.g. "NULL".
     */
    public String getString(String name) {
        String val = "";
        try {
            if (json.has(name) && !json.isNull(name)) {
                val = json.getString(name);
                if (val.equalsIgnoreCase("null"))
                    val = "";
            }
        } catch (JSONException e) {
            val = "";
        }
        return val;
    }

    public int getInt(String name) {
        return getInt(name, 0);
    }

    /**
     * The one-argument form passes 0 as the fallback.
     */
    public int getInt(String name, int defaultBack) {
        int val = defaultBack;
        try {
            if (json.has(name) && !json.isNull(name))
                val = json.getInt(name);
        } catch (JSONException e) {
        }
        return val;
    }

    public boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    public boolean getBoolean(String name, boolean defaultBack) {
        boolean val = defaultBack;
        try {
            if (json.has(name) && !json.isNull(name))
                val = json.getBoolean(name);
        } catch (JSONException e) {
        }
        return val;
    }

    public Long getLong(String name) {
        return getLong(name, Long.valueOf(0));
    }

    public Long getLong(String name, Long defaultBack) {
        Long val = defaultBack;
        try {
            if (json.has(name) && !json.isNull(name))
                val = json.getLong(name);
        } catch (JSONException e) {
        }
        return val;
    }

    public Double getDouble(String name) {
        return getDouble(name, Double.valueOf(0.0));
    }

    public Double getDouble(String name, Double defaultBack) {
        Double val = defaultBack;
        try {
            if (json.has(name) && !json.isNull(name))
                val = json.getDouble(name);
        } catch (JSONException e) {
        }
        return val;
    }

    public Float getFloat(String name) {
        return getFloat(name, Float.valueOf(0.0f));
    }

    /**
     * Reads a double and reparses its decimal text as a float, so extra precision is dropped; e.g.
     * 1.23456789 becomes 1.2345679f.
     */
    public Float getFloat(String name, Float defaultBack) {
        Float val = defaultBack;
        try {
            if (json.has(name) && !json.isNull(name))
                val = Float.parseFloat("" + json.getDouble(name));
        } catch (JSONException e) {
        }
        return val;
    }

    public JSONArray getJSONArray(String name) {
        return getJSONArray(name, null);
    }

    /**
     * The object and array getters default to null, so callers must check the result before use.
     */
    public JSONArray getJSONArray(String name, JSONArray defaultBack) {
        JSONArray val = defaultBack;
        try {
            if (json.has(name) && !json.isNull(name))
                val = json.getJSONArray(name);
        } catch (JSONException e) {
        }
        return val;
    }

    public JSONObject getJSONObject(String name) {
        return getJSONObject(name, null);
    }

    public JSONObject getJSONObject(String name, JSONObject defaultBack) {
        JSONObject val = defaultBack;
        try {
            if (json.has(name) && !json.isNull(name))
                val = json.getJSONObject(name);
        } catch (JSONException e) {
        }
        return val;
    }

}
