package com.stkouyu.setting;

import android.content.Context;

import com.stkouyu.listener.OnInitEngineListener;

/**
 * Stand-in for the speech-evaluation engine SDK: the engine's setting, one per app. It keeps what it
 * is given; only the listener is read, since this stand-in never reaches the vendor's server.
 */
public class EngineSetting {
    private static EngineSetting instance;

    private boolean useOnlineProvision;
    private boolean needUpdateOnlineProvision;
    private boolean vadEnabled;
    private boolean sdkLogEnabled;
    private int vadSeek;
    private String serverAddress;
    private String serverList;
    private int connectTimeout;
    private int serverTimeout;
    private OnInitEngineListener onInitEngineListener;

    public static synchronized EngineSetting getInstance(Context context) {
        if (instance == null) {
            instance = new EngineSetting();
        }
        return instance;
    }

    public void setUseOnlineProvision(boolean useOnlineProvision) {
        this.useOnlineProvision = useOnlineProvision;
    }

    public void setNeedUpdateOnlineProvision(boolean needUpdateOnlineProvision) {
        this.needUpdateOnlineProvision = needUpdateOnlineProvision;
    }

    public void setVADEnabled(boolean vadEnabled) {
        this.vadEnabled = vadEnabled;
    }

    public void setSDKLogEnabled(boolean sdkLogEnabled) {
        this.sdkLogEnabled = sdkLogEnabled;
    }

    public void setVadSeek(int vadSeek) {
        this.vadSeek = vadSeek;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setServerList(String serverList) {
        this.serverList = serverList;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setServerTimeout(int serverTimeout) {
        this.serverTimeout = serverTimeout;
    }

    public void setOnInitEngineListener(OnInitEngineListener onInitEngineListener) {
        this.onInitEngineListener = onInitEngineListener;
    }

    public OnInitEngineListener getOnInitEngineListener() {
        return onInitEngineListener;
    }
}
