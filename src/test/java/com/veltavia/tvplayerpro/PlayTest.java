/*
 * Plays real media through ExoPlayer from a local HTTP server that each test starts and stops
 * around itself. Channel URLs point at the server's port, and each request's path is recorded.
 * This proves which row's URL the player fetched and that playback reached its end. The second
 * test checks the wait dialog shown before the player on the tap counted by interstitial_interval.
 */
package com.veltavia.tvplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sun.net.httpserver.HttpServer;
import com.veltavia.tvplayerpro.View.MainActivity;
import com.veltavia.tvplayerpro.View.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayTest extends AppTestBase {

    private HttpServer media;
    /**
     * A copy-on-write list, because the server's handler thread adds paths while the test thread
     * reads them.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    /** Serves 0.3 s of silent 8 kHz 16-bit mono WAV at any path, noting the paths asked for. */
    @Before
    public void serveMedia() throws Exception {
        // 2400 samples at 8000 Hz is 0.3 s; at 2 bytes each that is 4800 data bytes after a
        // 44-byte header.
        int samples = 2400;
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        // Standard PCM WAV header: the RIFF size is 36 + 4800 = 4836, followed by format chunk
        // size 16, format 1, one channel, 8000 Hz, byte rate 16000 (8000 × 2), block align 2 and
        // 16 bits. The data bytes stay zero from allocate, which makes the audio silent.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * samples)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * samples);
        // Port 0 lets the system pick a free port, and channel() reads it back. A backlog of 0
        // means the system default.
        media = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        media.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            // The length is the full buffer, 4844 bytes. array() sends the whole backing array, so
            // the buffer's position after the puts does not matter.
            exchange.sendResponseHeaders(200, wav.capacity());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(wav.array());
            }
        });
        media.start();
    }

    @After
    public void stopMedia() {
        media.stop(0);
    }

    private String channel(String title) {
        return "{\"title\":\"" + title + "\",\"url\":\"http://127.0.0.1:" + media.getAddress().getPort() + "/" + title + ".wav\"}";
    }

    @Test
    public void tapPlaysTheChannelsUrlToItsEndAndShowsItsTitle() throws Exception {
        MainActivity main = openMain(settings -> { }, channel("News"), channel("Radio")).get();
        ((ListView) main.findViewById(R.id.dataListView)).performItemClick(null, 1, 1);
        ActivityController<PlayerActivity> screen = next(main);

        // The default of true makes this fail if the extra is missing as well as when it is true.
        assertFalse(screen.get().getIntent().getBooleanExtra("multi", true));
        assertEquals("Radio", ((TextView) screen.get().findViewById(R.id.chnTxt)).getText().toString());
        Player player = ((PlayerView) screen.get().findViewById(R.id.exoPlayerView)).getPlayer();
        // runUntil advances the looper and also sleeps real time, so ExoPlayer's loader thread can
        // fetch the file. After ten seconds the assertion below reports the failure.
        runUntil(() -> player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(Player.STATE_ENDED, player.getPlaybackState());
        // The first path requested shows that row 1's URL was played.
        assertEquals("/Radio.wav", asked.get(0));
        // Destroying the screen releases the player in onDestroy.
        screen.destroy();
    }

    @Test
    public void theIntervalthTapWaitsLoadingTimeBeforePlaying() throws Exception {
        // With an interval of 2, the first tap opens the player at once and the second waits
        // loading_time, 1000 ms.
        MainActivity main = openMain(settings -> settings.put("loading_time", 1)
                .getJSONObject("ads").put("interstitial_interval", 2), channel("Radio")).get();
        ListView list = main.findViewById(R.id.dataListView);
        list.performItemClick(null, 0, 0);
        // getNextStartedActivity consumes the intent, so the null check below only sees starts
        // from the second tap.
        assertNotNull(shadowOf(main).getNextStartedActivity());

        list.performItemClick(null, 0, 0);
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("Please wait....", shadowOf(wait).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(main).getNextStartedActivity());
        // 999 ms plus this 1 ms reaches exactly 1000, so the wait is exactly loading_time × 1000
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(wait.isShowing());
        assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
