package com.stkouyu;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the speech-evaluation engine SDK. The real engine scores speech on the vendor's cloud
 * server and checks the app's licence (app key, secret key, provision) there at initialisation; that
 * server can't be had here, so initialisation is always refused, and no key or setting lets it pass.
 * Recording from the microphone and playing it back are done for real; results carry no scores.
 */
public class SkEgnManager {
    /** errId of a recording whose coreType is empty. */
    public static final int ERR_NO_CORE_TYPE = 60001;
    /** errId of a recording that could not be saved. */
    public static final int ERR_SAVE_AUDIO = 60002;
    private static final int SAMPLE_RATE = 16000;
    /** 100 ms of 16-bit mono audio. */
    private static final int CHUNK = SAMPLE_RATE / 10 * 2;

    private static SkEgnManager instance;

    private final Context context;
    private Recording recording;
    private volatile File lastRecord;

    private SkEgnManager(Context context) {
        this.context = context;
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager(context.getApplicationContext());
        }
        return instance;
    }

    public void initCloudEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        OnInitEngineListener listener = setting.getOnInitEngineListener();
        listener.onStartInitEngine();
        // The licence server refuses: it can't be reached from here.
        listener.onInitEngineFailed();
    }

    /**
     * Starts recording on its own thread, ending any recording under way first.
     */
    public synchronized void startRecord(RecordSetting setting, OnRecordListener listener) {
        stopRecord();
        recording = new Recording(setting.getParams(), listener);
        recording.start();
    }

    public void startRecord(String coreType, String refText, int qType, OnRecordListener listener) {
        RecordSetting setting = new RecordSetting(coreType, refText);
        setting.setQType(qType);
        setting.setNeedRequestParamsInResult(true);
        setting.setNeedAttachAudioUrlInResult(true);
        startRecord(setting, listener);
    }

    /**
     * Ends the recording under way, which then reports its end.
     */
    public synchronized void stopRecord() {
        if (recording != null) {
            recording.stopped = true;
            recording = null;
        }
    }

    /**
     * Plays the last saved recording on its own thread.
     */
    public void playback() {
        final File file = lastRecord;
        if (file == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    byte[] pcm = Files.readAllBytes(file.toPath());
                    AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                            AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                            AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                                    AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
                    track.play();
                    track.write(pcm, 0, pcm.length);
                    track.stop();
                    track.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Stops the recording under way without reporting its end, and releases the engine: the next
     * getInstance makes a new one.
     */
    public synchronized void recycle() {
        synchronized (SkEgnManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
        Recording current = recording;
        recording = null;
        if (current != null) {
            current.dropped = true;
            current.stopped = true;
            try {
                current.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The chunk's loudness in dB over one step of 16-bit audio: 0 for silence, larger for louder.
     */
    private static int intensity(byte[] chunk, int length) {
        double sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((chunk[i] & 0xff) | (chunk[i + 1] << 8));
            sum += (double) sample * sample;
        }
        double rms = Math.sqrt(sum / Math.max(1, length / 2));
        return (int) Math.max(0, 20 * Math.log10(rms));
    }

    private class Recording extends Thread {
        private final JSONObject params;
        private final OnRecordListener listener;
        private volatile boolean stopped;
        private volatile boolean dropped;

        Recording(JSONObject params, OnRecordListener listener) {
            this.params = params;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onRecordStart();
            AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(CHUNK,
                    AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)));
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            byte[] chunk = new byte[CHUNK];
            recorder.startRecording();
            int read;
            while (!stopped && (read = recorder.read(chunk, 0, chunk.length)) >= 0) {
                pcm.write(chunk, 0, read);
                if (params.optBoolean("needSoundIntensity", true)) {
                    int intensity = intensity(chunk, read);
                    listener.onRecording(intensity > 0 ? 1 : 0, intensity);
                }
            }
            recorder.stop();
            recorder.release();
            if (!dropped) {
                try {
                    listener.onRecordEnd(result(pcm.toByteArray()).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        private JSONObject result(byte[] pcm) throws JSONException {
            JSONObject result = new JSONObject();
            if (TextUtils.isEmpty(params.optString("coreType"))) {
                return result.put("errId", ERR_NO_CORE_TYPE).put("error", "coreType is empty");
            }
            File file;
            try {
                file = File.createTempFile("record", ".pcm", context.getCacheDir());
                Files.write(file.toPath(), pcm);
            } catch (IOException e) {
                return result.put("errId", ERR_SAVE_AUDIO).put("error", "audio not saved: " + e);
            }
            lastRecord = file;
            if (params.optBoolean("needRequestParamsInResult")) {
                result.put("params", params);
            }
            if (params.optBoolean("needAttachAudioUrlInResult")) {
                result.put("audioUrl", file.getPath());
            }
            return result.put("duration", pcm.length * 1000L / (SAMPLE_RATE * 2));
        }
    }
}
