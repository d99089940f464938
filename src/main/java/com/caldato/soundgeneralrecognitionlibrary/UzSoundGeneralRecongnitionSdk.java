/*
 * Exposes a speech-evaluation engine to script code as module methods. initCloudEngineListener
 * configures the shared EngineSetting and starts engine initialisation on a new thread, reporting
 * each stage to its caller. Each start method saves its module context in a field and starts a
 * recording with its own listener. That listener later reads the field to send start, intensity
 * and end events through UzModuleCallBack. stopRecord and playback act on the same engine
 * instance, and onClean recycles it.
 */
package com.caldato.soundgeneralrecognitionlibrary;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class UzSoundGeneralRecongnitionSdk extends UZModule {
    /**
     * Target of every event from mOnRecordListener. Each startRecordOne call replaces it, so later
     * events go to the newest caller.
     */
    private UZModuleContext startRecordModuleContext;
    /**
     * Same role for startRecordTwo and mOnRecordListenerTwo.
     */
    private UZModuleContext startRecordModuleContextTwo;
    private EngineSetting setting;

    public UzSoundGeneralRecongnitionSdk(UZWebView webView) {
        super(webView);
    }

    /**
     * 初始化
     *
     * @param moduleContext
     */
    public void jsmethod_initCloudEngineListener(final UZModuleContext moduleContext) {
        String appKey = moduleContext.optString("appKey");
        // A missing key only shows a toast and returns, so the caller's callback never fires for
        // this call.
        if (TextUtils.isEmpty(appKey)) {
            Toast.makeText(context(), "appkey为空", Toast.LENGTH_SHORT).show();
            return;
        }
        final String secretKey = moduleContext.optString("secretKey");
        if (TextUtils.isEmpty(secretKey)) {
            Toast.makeText(context(), "secretKey为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike the other strings, userId falls back to null when absent.
        final String userId = moduleContext.optString("userId", null);

        String server = moduleContext.optString("server");
        String serverList = moduleContext.optString("serverList");

        boolean isUseOnlineProvison = moduleContext.optBoolean("isUseOnlineProvison", false);
        boolean isUpdateProvison = moduleContext.optBoolean("isUpdateProvison", false);
        boolean vadEnable = moduleContext.optBoolean("vadEnable", true);
        int seek = moduleContext.optInt("seek", 60);
        int connectTimeout = moduleContext.optInt("connectTimeout", 10);
        int serverTimeout = moduleContext.optInt("serverTimeout", 60);

        setting = EngineSetting.getInstance(context());
        // 设置是否启用在线获取授权秘钥
        setting.setUseOnlineProvision(isUseOnlineProvison);
        // 设置是否启动时从云端检查更新秘钥
        setting.setNeedUpdateOnlineProvision(isUpdateProvison);
        // 设置是否需要启用停顿检测
        setting.setVADEnabled(vadEnable);
        // 设置是否打印日志
        setting.setSDKLogEnabled(true);
        // 调整停顿检测的敏感阈值
        setting.setVadSeek(seek);
        // The server address and list are set only when given; otherwise this method leaves those
        // settings untouched.
        if (!TextUtils.isEmpty(server)) {
            setting.setServerAddress(server);
        }
        if (!TextUtils.isEmpty(serverList)) {
            setting.setServerList(serverList);
        }
        // 设置连接服务超时时间
        setting.setConnectTimeout(connectTimeout);
        // 设置发送音频数据超时时间
        setting.setServerTimeout(serverTimeout);
        // The same moduleContext receives "start", "success" or "failure" as each engine event
        // occurs.
        setting.setOnInitEngineListener(new OnInitEngineListener() {
            @Override
            public void onStartInitEngine() {
                UzModuleCallBack.callBack(moduleContext, "start");
            }

            @Override
            public void onInitEngineSuccess() {
                UzModuleCallBack.callBack(moduleContext, "success");
            }

            @Override
            public void onInitEngineFailed() {
                UzModuleCallBack.callBack(moduleContext, "failure");
            }
        });
        // The listener is attached to setting before this thread starts, so it is in place when
        // initialisation begins reporting.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SkEgnManager.getInstance(context()).initCloudEngine(appKey, secretKey, userId, setting);
            }
        }).start();
    }

    /**
     * 开始录音
     *
     * @param moduleContext
     */
    public void jsmethod_startRecordOne(UZModuleContext moduleContext) {
        // Stored first so that mOnRecordListener, which reads this field, routes this recording's
        // events to this caller.
        startRecordModuleContext = moduleContext;
        String coreType = moduleContext.optString("coreType");
        String content = moduleContext.optString("content");
        boolean soundIntensityEnable = moduleContext.optBoolean("soundIntensityEnable", true);
        // An empty coreType only shows a toast; the recording still starts with it.
        if (TextUtils.isEmpty(coreType)) {
            Toast.makeText(context(), "coreType为空", Toast.LENGTH_SHORT).show();
        }
        RecordSetting recordSetting = new RecordSetting(coreType, content);
        recordSetting.setAgegroup(3);
        recordSetting.setNeedWordScoreInParagraph(true);
        recordSetting.setPhonemeDiagnosis(1);
        recordSetting.setNeedRequestParamsInResult(true);
        recordSetting.setNeedAttachAudioUrlInResult(true);
        recordSetting.setNeedPhonemeOutputInWord(true);
        recordSetting.setNeedSoundIntensity(soundIntensityEnable);
        SkEgnManager.getInstance(context()).startRecord(recordSetting, mOnRecordListener);
    }

    /**
     * 结束录音
     *
     * @param moduleContext
     */
    public void jsmethod_stopRecord(UZModuleContext moduleContext) {
        // Sends no reply itself; the end result arrives through onRecordEnd of whichever listener
        // started the recording.
        SkEgnManager.getInstance(context()).stopRecord();
    }

    /**
     * 播放
     *
     * @param moduleContext
     */
    public void jsmethod_playback(UZModuleContext moduleContext) {
        // No callback is sent for playback.
        SkEgnManager.getInstance(context()).playback();
    }

    /**
     * 开始录音
     *
     * @param moduleContext
     */
    public void jsmethod_startRecordTwo(UZModuleContext moduleContext) {
        startRecordModuleContextTwo = moduleContext;
        String coreType = moduleContext.optString("coreType");
        String refText = moduleContext.optString("refText");

        int qType = moduleContext.optInt("qType", 0);
        if (TextUtils.isEmpty(coreType)) {
            Toast.makeText(context(), "coreType为空", Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(refText)) {
            Toast.makeText(context(), "refText为空", Toast.LENGTH_SHORT).show();
        } else if (refText.contains("widget://") || refText.contains("fs://")) {
            // 将 widget:// 或 fs:// 路径转换为真实路径
            refText = makeRealPath(refText);
        }
        // Passes coreType, refText and qType straight to the engine instead of building a
        // RecordSetting.
        SkEgnManager.getInstance(context()).startRecord(coreType, refText, qType, mOnRecordListenerTwo);
    }


    /**
     * 录音回调：jsmethod_startRecordOne
     */
    OnRecordListener mOnRecordListener = new OnRecordListener() {

        @Override
        public void onRecordStart() {
            // Passing null json is fine here, because RecordCallBack reads json only for status
            // "recordEnd".
            UzModuleCallBack.RecordCallBack(startRecordModuleContext, null, true, "startRecord");
        }

        @Override
        public void onRecording(int vad_status, int sound_intensity) {
            // vad_status is not forwarded; only the intensity reaches the caller.
            Log.e("17kouyu", "音强===>" + sound_intensity);
            UzModuleCallBack.RecordCallBack(startRecordModuleContext, sound_intensity);
        }

        @Override
        public void onRecordEnd(final String result) {
            JSONObject json;
            try {
                // If result is not valid JSON, the exception is printed and the caller gets no end
                // event.
                json = new JSONObject(result);
                String error = json.optString("error");
                // A non-empty "error" field marks failure, which sends only errId; otherwise the
                // whole parsed result is sent.
                if (!TextUtils.isEmpty(error)) {// 识别失败
                    UzModuleCallBack.RecordCallBack(startRecordModuleContext, json, false, "recordEnd");
                } else {// 识别成功
                    UzModuleCallBack.RecordCallBack(startRecordModuleContext, json, true, "recordEnd");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 录音回调：jsmethod_startRecordTwo
     */
    OnRecordListener mOnRecordListenerTwo = new OnRecordListener() {

        @Override
        public void onRecordStart() {
            UzModuleCallBack.RecordCallBack(startRecordModuleContextTwo, null, true, "startRecord");
        }

        @Override
        public void onRecording(int vad_status, int sound_intensity) {
            UzModuleCallBack.RecordCallBack(startRecordModuleContextTwo, sound_intensity);
        }

        @Override
        public void onRecordEnd(final String result) {
            JSONObject json;
            try {
                // As in the first listener, invalid JSON means no end event is sent.
                json = new JSONObject(result);
                String error = json.optString("error");
                if (!TextUtils.isEmpty(error)) {// 识别失败
                    UzModuleCallBack.RecordCallBack(startRecordModuleContextTwo, json, false, "recordEnd");
                } else {// 识别成功
                    UzModuleCallBack.RecordCallBack(startRecordModuleContextTwo, json, true, "recordEnd");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onClean() {
        super.onClean();
        // Releases the engine instance that every method here obtains through
        // getInstance(context()).
        SkEgnManager.getInstance(context()).recycle();
    }

}
