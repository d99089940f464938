/*
 * Runs a module as the engine would: it builds the class named in module.json on a UZWebView,
 * turns each line of the calls file into a call of jsmethod_<name>(params), and prints every
 * answer, every new toast and every chunk sent to the speaker. The fake microphone and the call
 * loop share position, which startRecord rewinds and stopRecord waits on. A final onClean ends the
 * run.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.Toast;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Example host doing APICloud's engine's part under Robolectric: it loads the module named in
 * module.json, runs the script calls of the file -Dcalls names, feeds the microphone from the 16 kHz
 * mono 16-bit WAV file -Dwav names (silence without one) and prints what the module answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String wav = System.getProperty("wav", "");
        byte[] file = wav.isEmpty() ? new byte[44] : Files.readAllBytes(Paths.get(wav));
        // Drops the 44-byte WAV header; the default of 44 zero bytes leaves pcm empty.
        final byte[] pcm = Arrays.copyOfRange(file, 44, file.length);
        // Where the speaker is in the file: it starts over with each recording.
        final AtomicInteger position = new AtomicInteger(pcm.length);
        // position starts at pcm.length, so reads before the first startRecord give silence.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                try {
                    // 32000 bytes make one second at 16 kHz and 2 bytes a sample, so a 3200-byte
                    // read takes 100 ms, as a real microphone would.
                    Thread.sleep(size * 1000L / 32000);
                } catch (InterruptedException e) {
                    return 0;
                }
                // position runs on past the end and zeros pad the gap: with pcm 5000 bytes long
                // and from 3200, a 3200-byte read gets 1800 bytes of the file and 1400 zeros.
                int from = position.getAndAdd(size);
                Arrays.fill(audioData, offset, offset + size, (byte) 0);
                if (from < pcm.length) {
                    System.arraycopy(pcm, from, audioData, offset, Math.min(size, pcm.length - from));
                }
                // Always the full size, so the recording only ends on stopRecord.
                return size;
            }
        });
        ShadowAudioTrack.addAudioDataListener((track, data, format) ->
                System.out.println("speaker: " + data.length + " bytes"));

        JSONObject registration = new JSONObject(new String(Files.readAllBytes(Paths.get("module.json")), "UTF-8"));
        UZModule module = (UZModule) Class.forName(registration.getString("class"))
                .getConstructor(UZWebView.class).newInstance(new UZWebView(app));
        int toasts = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            // The limit of 2 keeps the JSON after the name whole, spaces included.
            final String[] call = line.trim().split("\\s+", 2);
            if (call[0].startsWith("startRecord")) {
                position.set(0);
            } else if (call[0].equals("stopRecord")) {
                // Waits until the whole file has been read, so the recording holds all of it.
                while (position.get() < pcm.length) {
                    Thread.sleep(10);
                }
            }
            UZModuleContext context = new UZModuleContext(new JSONObject(call.length > 1 ? call[1] : "{}")) {
                @Override
                protected void callback(JSONObject ret, JSONObject err) {
                    System.out.println(call[0] + " ret=" + ret + " err=" + err);
                }
            };
            // Needs a public jsmethod_<name> that takes one UZModuleContext.
            module.getClass().getMethod("jsmethod_" + call[0], UZModuleContext.class).invoke(module, context);
            List<Toast> shown = shadowOf(app).getShownToasts();
            // toasts counts the toasts already printed, so each one appears once.
            for (; toasts < shown.size(); toasts++) {
                System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
            }
            Thread.sleep(500);
        }
        // The page closes.
        Method onClean = UZModule.class.getDeclaredMethod("onClean");
        onClean.setAccessible(true);
        onClean.invoke(module);
    }
}
