/*
 * Checks how the post callbacks turn a response body or a request error into a call on an
 * HttpEngine.ResponseCallback. Each test hands a callback a body through parseAndDeliver or an
 * error through onError, with a recording Listener as the target. It then asserts on the status or
 * exception that listener kept.
 */
package com.galladex.eman.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/** The envelope rules that every request's callback rests on. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    /**
     * Keeps the last status and the last failure it was given. Both stay null until their method
     * runs, and the null assertions depend on that.
     */
    static class Listener implements HttpEngine.ResponseCallback {
        ResponseStatus status;
        Exception failure;

        @Override
        public void onResponse(ResponseStatus response) {
            // As every callback of the app does first.
            response.getResultCode();
            status = response;
        }

        @Override
        public void onFailure(Exception exception) {
            failure = exception;
        }
    }

    @Test
    public void bodyIsParsedWithItsDataKeptAsJsonText() {
        Listener listener = new Listener();
        new ParsedPostCallback(null, listener)
                .parseAndDeliver("{\"resultCode\":206,\"resultMsg\":\"登录已失效\",\"data\":{\"token\":\"t1\"}}");
        assertEquals(206, listener.status.getResultCode());
        assertEquals("登录已失效", listener.status.getResultMsg());
        // The data arrives as JSON text, so the test parses it again with fastjson to read the
        // token.
        assertEquals("t1", com.alibaba.fastjson.JSON.parseObject(listener.status.getData()).getString("token"));
    }

    @Test
    public void everyRequestErrorReachesTheFailurePath() {
        Listener listener = new Listener();
        ParsedPostCallback callback = new ParsedPostCallback(null, listener);
        // An empty body must reach neither the status path nor the failure path.
        callback.parseAndDeliver("");
        assertNull(listener.failure);
        assertNull(listener.status);
        // The one listener is reused across the three callbacks. Each onError overwrites the
        // failure field, so each assertion sees only the error just sent.
        callback.onError(null, new ConnectException());
        assertTrue(listener.failure instanceof ConnectException);
        new JsonPostCallback(null, listener).onError(null, new SocketTimeoutException());
        assertTrue(listener.failure instanceof SocketTimeoutException);
        new LoggedJsonPostCallback(null, listener).onError(null, new IOException("500"));
        assertTrue(listener.failure instanceof IOException);
    }

    @Test
    public void brokenBodyIsAFailureInTheJsonCallbacks() {
        Listener listener = new Listener();
        new JsonPostCallback(null, listener).parseAndDeliver("<html>");
        // A body that is not JSON is expected to arrive as a NullPointerException on the failure
        // path, with no status delivered.
        assertTrue(listener.failure instanceof NullPointerException);
        assertNull(listener.status);
    }
}
