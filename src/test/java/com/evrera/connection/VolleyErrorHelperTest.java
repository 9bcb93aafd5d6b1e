/*
 * Checks how VolleyErrorHelper.getMessage turns each Volley error into text for the user. For
 * server and auth failures, the expected text is the "error" field of a JSON body. A 500 status
 * instead gets the stock server-down string, and a missing response gets the generic one. The
 * other error types each map to one stock string from resources.
 */
package com.evrera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;


import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.evrera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class VolleyErrorHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a response with the given status and a UTF-8 body, not marked as not-modified, with
     * zero network time and no headers.
     */
    private static NetworkResponse response(int code, String body) {
        return new NetworkResponse(code, body.getBytes(StandardCharsets.UTF_8), false, 0, null);
    }

    @Test
    public void serverErrorsShowTheServersOwnMessageOrTheStockOne() {
        assertEquals("Invalid class", VolleyErrorHelper.getMessage(
                new ServerError(response(422, "{\"error\":\"Invalid class\"}")), context));
        assertEquals("Token expired", VolleyErrorHelper.getMessage(
                new AuthFailureError(response(401, "{\"error\":\"Token expired\"}")), context));
        // a body that does not parse, or has no "error", leaves the exception's own message
        assertNull(VolleyErrorHelper.getMessage(new ServerError(response(404, "<html>")), context));
        // A JSON body without an "error" key also yields null.
        assertNull(VolleyErrorHelper.getMessage(new ServerError(response(404, "{\"msg\":\"x\"}")), context));
        // A 500 status wins over the body's own message.
        assertEquals(context.getString(R.string.generic_server_down),
                VolleyErrorHelper.getMessage(new ServerError(response(500, "{\"error\":\"boom\"}")), context));
        // With no response at all, the result is the generic error string.
        assertEquals(context.getString(R.string.generic_error),
                VolleyErrorHelper.getMessage(new ServerError(), context));
    }

    @Test
    public void otherErrorsGetTheirStockMessage() {
        // A timeout shares the server-down string with a 500 response.
        assertEquals(context.getString(R.string.generic_server_down),
                VolleyErrorHelper.getMessage(new TimeoutError(), context));
        assertEquals(context.getString(R.string.no_internet),
                VolleyErrorHelper.getMessage(new NoConnectionError(), context));
        assertEquals(context.getString(R.string.generic_error),
                VolleyErrorHelper.getMessage(new ParseError(), context));
    }
}
