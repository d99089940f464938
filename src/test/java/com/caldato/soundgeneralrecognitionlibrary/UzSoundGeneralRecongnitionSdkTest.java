/*
 * Checks the module's script methods against the stub engine under Robolectric. setUp gives each
 * test a fake microphone that sends a 440 Hz tone and copies every byte it hands out into heard.
 * tearDown calls onClean after every test. Each call gets a Script, which gathers answers from any
 * thread. Its await polls for them, because answers come from the recording thread after the call
 * has returned.
 */
package com.caldato.soundgeneralrecognitionlibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.stkouyu.SkEgnManager;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UzSoundGeneralRecongnitionSdkTest {
    /**
     * Every byte the microphone gave, in order; the playback test expects the speaker to get
     * exactly these.
     */
    private final ByteArrayOutputStream heard = new ByteArrayOutputStream();
    private UzSoundGeneralRecongnitionSdk module;

    @Before
    public void setUp() {
        module = new UzSoundGeneralRecongnitionSdk(new UZWebView(RuntimeEnvironment.getApplication()));
        // The microphone hears a 440 Hz tone, 100 ms of it every 10 ms.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The sample index carries over between reads, so the sine goes on without a jump from
            // one chunk to the next.
            private int sample;

            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Writes each sample low byte first, as little-endian 16-bit PCM; an odd last byte
                // is left as it was. Sample 1 is 8000·sin(2π·440/16000) ≈ 1375, so its bytes are
                // 0x5F then 0x05.
                for (int i = offset; i + 1 < offset + size; i += 2, sample++) {
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000));
                    audioData[i] = (byte) value;
                    audioData[i + 1] = (byte) (value >> 8);
                }
                heard.write(audioData, offset, size);
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // Runs after every test, including the tests that never call stopRecord.
        module.onClean();
    }

    /**
     * Without appKey or secretKey, only a toast is shown and no answer comes. With both keys, the
     * stub engine answers start and then failure, because it refuses every licence.
     */
    @Test
    public void initCloudEngineListenerNeedsBothKeysThenReportsStartAndFailure() throws Exception {
        Script noAppKey = new Script("{\"secretKey\":\"s\"}");
        module.jsmethod_initCloudEngineListener(noAppKey);
        assertTrue(ShadowToast.showedToast("appkey为空"));
        Script noSecretKey = new Script("{\"appKey\":\"a\"}");
        module.jsmethod_initCloudEngineListener(noSecretKey);
        assertTrue(ShadowToast.showedToast("secretKey为空"));

        Script script = new Script("{\"appKey\":\"a\",\"secretKey\":\"s\"}");
        module.jsmethod_initCloudEngineListener(script);
        // Only once failure has arrived can the count of 2 answers be checked.
        script.await("status", "failure");
        assertEquals("start", script.answers.get(0)[0].getString("status"));
        assertEquals(2, script.answers.size());
        assertTrue(noAppKey.answers.isEmpty() && noSecretKey.answers.isEmpty());
    }

    @Test
    public void startRecordOneReportsIntensityThenResultWhenStopped() throws Exception {
        Script script = new Script("{\"coreType\":\"sent.eval\",\"content\":\"good morning\"}");
        module.jsmethod_startRecordOne(script);
        // Amplitude 8000 gives an RMS of about 5657, which the stub engine reports as about 75 dB.
        assertTrue(script.await("intensity", null)[0].getInt("intensity") > 0);
        module.jsmethod_stopRecord(new Script("{}"));

        // The result carries the request params because the stub adds them when
        // needRequestParamsInResult is set; the call's content shows up there as refText.
        JSONObject params = result(script).getJSONObject("params");
        assertEquals("sent.eval", params.getString("coreType"));
        assertEquals("good morning", params.getString("refText"));
        assertEquals("startRecord", script.answers.get(0)[0].getString("recordStatus"));
    }

    @Test
    public void startRecordOneWithoutCoreTypeShowsToastAndEndsInErrId() throws Exception {
        // soundIntensityEnable false leaves out the intensity answers, so only the start and end
        // answers come, which the count of 2 relies on.
        Script script = new Script("{\"content\":\"good morning\",\"soundIntensityEnable\":false}");
        module.jsmethod_startRecordOne(script);
        assertTrue(ShadowToast.showedToast("coreType为空"));
        Thread.sleep(200);
        module.jsmethod_stopRecord(new Script("{}"));

        JSONObject[] end = script.await("recordStatus", "recordEnd");
        // end[1] is the err half: the errId travels there, while ret carries no result.
        assertEquals(SkEgnManager.ERR_NO_CORE_TYPE, end[1].getInt("errId"));
        assertFalse(end[0].has("result"));
        assertEquals(2, script.answers.size());
    }

    @Test
    public void startRecordTwoTurnsAnFsRefTextIntoARealPath() throws Exception {
        Script script = new Script("{\"coreType\":\"sent.eval\",\"refText\":\"fs://text.txt\"}");
        module.jsmethod_startRecordTwo(script);
        module.jsmethod_stopRecord(new Script("{}"));

        String expected = new File(RuntimeEnvironment.getApplication().getFilesDir(), "text.txt").getPath();
        assertEquals(expected, result(script).getJSONObject("params").getString("refText"));
    }

    @Test
    public void playbackPlaysWhatTheMicrophoneHeard() throws Exception {
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        // Collects every byte the playback AudioTrack writes; this runs on the playback thread.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.write(data, 0, data.length));
        Script script = new Script("{\"coreType\":\"sent.eval\",\"content\":\"good morning\"}");
        module.jsmethod_startRecordOne(script);
        script.await("intensity", null);
        module.jsmethod_stopRecord(new Script("{}"));
        // Waiting for the result makes sure the recording is saved before playback looks for it.
        result(script);

        module.jsmethod_playback(new Script("{}"));
        // Polls for up to 5 s, since playback runs on its own thread.
        for (long end = System.currentTimeMillis() + 5000; played.size() < heard.size()
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertArrayEquals(heard.toByteArray(), played.toByteArray());
    }

    @Test
    public void onCleanEndsTheRecordingWithoutAnotherAnswer() throws Exception {
        Script script = new Script("{\"coreType\":\"sent.eval\",\"content\":\"good morning\"}");
        module.jsmethod_startRecordOne(script);
        script.await("intensity", null);
        module.onClean();
        // The count taken right after onClean must still hold 200 ms later, showing that no
        // recordEnd or intensity answer followed.
        int answered = script.answers.size();
        Thread.sleep(200);
        assertEquals(answered, script.answers.size());
    }

    @Test
    public void failedRecordEndWithoutErrIdSendsNothing() throws Exception {
        Script script = new Script("{}");
        // A failed recordEnd result that lacks errId must bring no callback.
        UzModuleCallBack.RecordCallBack(script, new JSONObject("{\"error\":\"no score\"}"), false, "recordEnd");
        assertTrue(script.answers.isEmpty());
    }

    private static JSONObject result(Script script) throws Exception {
        // Throws if the end answer carries no result, which fails the test.
        return script.await("recordStatus", "recordEnd")[0].getJSONObject("result");
    }

    /**
     * A script call that keeps its callbacks as {ret, err} pairs.
     */
    private static class Script extends UZModuleContext {
        /**
         * Copy-on-write, because answers are added from the module's threads while await walks the
         * list on the test thread.
         */
        final List<JSONObject[]> answers = new CopyOnWriteArrayList<>();

        Script(String params) throws JSONException {
            super(new JSONObject(params));
        }

        @Override
        protected void callback(JSONObject ret, JSONObject err) {
            answers.add(new JSONObject[] {ret, err});
        }

        /**
         * Waits up to 5 s for the first answer whose ret holds the key, with the value unless it is null.
         */
        JSONObject[] await(String key, String value) throws InterruptedException {
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
                for (JSONObject[] answer : answers) {
                    // A null value matches any value; otherwise the key's text must equal it, as
                    // in await("status", "failure").
                    if (answer[0].has(key) && (value == null || value.equals(answer[0].optString(key)))) {
                        return answer;
                    }
                }
                Thread.sleep(10);
            }
            // Names the key, the value and how many answers came, to show what did arrive.
            throw new AssertionError("no answer with " + key + " " + value + " in " + answers.size());
        }
    }
}
