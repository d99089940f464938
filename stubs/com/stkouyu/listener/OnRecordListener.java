package com.stkouyu.listener;

/**
 * Stand-in for the speech-evaluation engine SDK: told how a recording goes, on the recording's thread.
 */
public interface OnRecordListener {
    void onRecordStart();

    /**
     * @param vad_status      1 when the chunk just read holds sound, else 0
     * @param sound_intensity the chunk's loudness in dB, 0 for silence
     */
    void onRecording(int vad_status, int sound_intensity);

    /**
     * @param result the result as JSON text; on failure it holds errId and error
     */
    void onRecordEnd(String result);
}
