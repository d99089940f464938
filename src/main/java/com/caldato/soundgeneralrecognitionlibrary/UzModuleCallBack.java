/*
 * Builds the JSON replies sent to script callbacks: a status-only reply, a recording-event reply
 * and a sound-intensity reply, each delivered through the given module context.
 */
package com.caldato.soundgeneralrecognitionlibrary;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class UzModuleCallBack {

    public static void callBack(UZModuleContext moduleContext, String status) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            moduleContext.success(ret, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always replies through error(). err gets errId only for a failed "recordEnd"; otherwise err
     * stays empty and ret carries the status, plus the whole result object for a successful end.
     */
    public static void RecordCallBack(UZModuleContext moduleContext, JSONObject json, boolean isCorrect, String status) {
        JSONObject ret = new JSONObject();
        JSONObject err = new JSONObject();
        try {
            ret.put("recordStatus", status);
            if (status.equals("recordEnd")) {
                if (isCorrect) {
                    ret.put("result", json);
                } else {
                    // If json has no "errId", get throws JSONException, which is caught below, so
                    // nothing is sent for that event.
                    int errorId = (int) json.get("errId");
                    err.put("errId", errorId);
                }
            }
            moduleContext.error(ret, err, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void RecordCallBack(UZModuleContext moduleContext, int sound_intensity) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("intensity", sound_intensity);
            moduleContext.success(ret, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
