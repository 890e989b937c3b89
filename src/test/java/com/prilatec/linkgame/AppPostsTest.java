/*
 * Checks App.posts against the local server that the Backend rule starts. A successful reply is
 * parsed and handed to the reply callback on the main looper's thread. A host with nothing
 * listening goes to the error callback, and the reply callback is not called.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.prilatec.libs.utils.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppPostsTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void replyDataArrivesOnTheMainThread() throws Exception {
        AtomicReference<App.JsonValue> reply = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        App.posts("/api/version/last", App.buildParams(), r -> {
            thread.set(Thread.currentThread());
            reply.set(r);
        });
        // Backend.await idles the main looper between checks, which is what lets a callback posted
        // to that looper run at all.
        Backend.await(() -> reply.get() != null);
        assertTrue(reply.get().isSuccess());
        assertEquals("1.0.0", reply.get().obj("data").value("version_name"));
        // A key missing from the data object reads as an empty string, not null.
        assertEquals("", reply.get().obj("data").value("absent"));
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
    }

    @Test
    public void hostWithNothingListeningReachesTheErrorCallback() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once yields a free local port, so nothing
        // should be listening on it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The Backend rule set this property to the live server's host; overriding it sends the
        // post to the empty port instead.
        System.setProperty("app.host", "http://127.0.0.1:" + port);
        AtomicReference<String> error = new AtomicReference<>();
        // An array so the lambda can write to it; it must still be false when only the error
        // callback fires.
        boolean[] replied = {false};
        App.posts("/api/version/last", null, r -> replied[0] = true, error::set);
        Backend.await(() -> error.get() != null);
        assertNotNull(error.get());
        assertTrue(!replied[0]);
    }
}
