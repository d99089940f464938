package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

/**
 * Stand-in for APICloud's engine (the host program that loads modules): one script call, made on its
 * params, whose answers go to the script's callback function(ret, err). Here the callback prints them
 * as one line; a host catches them by overriding {@link #callback}.
 */
public class UZModuleContext {
    private final JSONObject params;

    public UZModuleContext(JSONObject params) {
        this.params = params;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return params.optBoolean(name, fallback);
    }

    public int optInt(String name, int fallback) {
        return params.optInt(name, fallback);
    }

    /**
     * Both success and error ignore delete here; in the real engine, true drops the script's
     * callback after this answer.
     */
    public void success(JSONObject ret, boolean delete) {
        callback(ret, null);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        callback(ret, err);
    }

    protected void callback(JSONObject ret, JSONObject err) {
        System.out.println("ret=" + ret + " err=" + err);
    }
}
