package com.stkouyu.listener;

/**
 * Stand-in for the speech-evaluation engine SDK: told how the engine's initialisation goes.
 */
public interface OnInitEngineListener {
    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed();
}
