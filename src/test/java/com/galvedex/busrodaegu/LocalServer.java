/*
 * Gives the app tests one local server instance, held in a static field, along with a way to swap
 * the app's Volley queue for one backed by a fake network. It also polls the main looper until a
 * condition holds. start() and stop() do nothing when the server is already in the requested
 * state. answerWith() and unreachable() must be paired with restore(), which stops the queue and
 * clears the static field again.
 */
package com.galvedex.busrodaegu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.Network;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;

import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.concurrent.Callable;

import busro.BusroServer;

/** Starts the local server that BUSRO_SERVER names, and waits for the app's requests to come back. */
public final class LocalServer {

    private static BusroServer server;

    private LocalServer() {
    }

    public static synchronized void start() throws Exception {
        if (server == null) {
            // The port comes from the BUSRO_SERVER URI and the key from BUSRO_KEY; without
            // BUSRO_SERVER, URI.create fails.
            server = BusroServer.start(URI.create(System.getenv("BUSRO_SERVER")).getPort(), System.getenv("BUSRO_KEY"));
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Until restore(queue), the app's requests are answered by this network instead of the server. */
    public static RequestQueue answerWith(Network network) {
        // NoCache sends every request to the given network, so no cached answer can stand in for
        // it.
        RequestQueue q = new RequestQueue(new NoCache(), network);
        q.start();
        // Setting the app's static field directs the app's requests to this queue.
        CommonAppMgr.requestQueue = q;
        return q;
    }

    /** Until restore(queue), every request of the app fails as with no connection. */
    public static RequestQueue unreachable() {
        return answerWith(r -> {
            throw new NoConnectionError();
        });
    }

    /** Runs the main looper until the app shows its server-error toast. */
    public static void awaitServerError(Context c) throws Exception {
        await(() -> c.getString(R.string.msg_server_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void restore(RequestQueue q) {
        // Stops the queue's dispatcher threads before clearing the field.
        q.stop();
        CommonAppMgr.requestQueue = null;
    }

    /** Runs the main looper until the condition holds (Volley answers on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 seconds; each round idles the looper, checks the condition and sleeps
        // 20 ms so Volley's threads can post their answers.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Answers posted to the main looper only run when it is idled, which is why the
            // condition is checked right after.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
