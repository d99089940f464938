package com.stkouyu.setting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the speech-evaluation engine SDK: the options of one recording, kept as the request's
 * parameters.
 */
public class RecordSetting {
    private final JSONObject params = new JSONObject();

    public RecordSetting(String coreType, String refText) {
        put("coreType", coreType);
        put("refText", refText);
    }

    public void setAgegroup(int agegroup) {
        put("agegroup", agegroup);
    }

    public void setNeedWordScoreInParagraph(boolean need) {
        put("needWordScoreInParagraph", need);
    }

    public void setPhonemeDiagnosis(int phonemeDiagnosis) {
        put("phonemeDiagnosis", phonemeDiagnosis);
    }

    public void setNeedRequestParamsInResult(boolean need) {
        put("needRequestParamsInResult", need);
    }

    public void setNeedAttachAudioUrlInResult(boolean need) {
        put("needAttachAudioUrlInResult", need);
    }

    public void setNeedPhonemeOutputInWord(boolean need) {
        put("needPhonemeOutputInWord", need);
    }

    public void setNeedSoundIntensity(boolean need) {
        put("needSoundIntensity", need);
    }

    public void setQType(int qType) {
        put("qType", qType);
    }

    /**
     * The request's parameters: coreType, refText and every option that was set.
     */
    public JSONObject getParams() {
        return params;
    }

    private void put(String name, Object value) {
        try {
            params.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
