package com.evrera.connection;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.evrera.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class VolleyErrorHelper {
    /**
     * Returns appropriate message which is to be displayed to the user against
     * the specified error object.
     *
     * @param context
     */
    public static String getMessage(Object error, Context context) {
        // A timeout gets the same server-down text that an unrecognised status code gets in
        // handleServerError.
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.generic_server_down);
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.no_internet);
        }
        return context.getResources().getString(R.string.generic_error);
    }

    /**
     * Determines whether the error is related to network
     */
    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    /**
     * Determines whether the error is related to server
     */
    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * Handles the server error, tries to determine whether to show a stock message or to
     * show a message retrieved from the server.
     */
    private static String handleServerError(Object err, Context context) {
        // This cast holds because only ServerError or AuthFailureError reach here, and both are
        // VolleyError subclasses.
        VolleyError error = (VolleyError) err;

        // networkResponse may be null when no response arrived; the generic error text then covers
        // it.
        NetworkResponse response = error.networkResponse;

        if (response != null) {
            switch (response.statusCode) {
                // For these codes the body is read as a flat JSON object of strings, and its
                // "error" value is shown as is. If the body fails to parse or lacks that key, the
                // exception's own message is returned, and that message may be null.
                case 422:
                case 401:
                case 404:
                    try {

                        Gson gson = new Gson();

                        Type typeOfHashMap = new TypeToken<Map<String, String>>() {
                        }.getType();

                        // This uses the platform default charset, which is UTF-8 on Android.
                        String res = new String(response.data);

                        Map<String, String> errorMap = gson.fromJson(res, typeOfHashMap);

                        if (errorMap != null && errorMap.containsKey("error")) {
                            return errorMap.get("error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return error.getMessage();

                default:
                    return context.getResources().getString(R.string.generic_server_down);
            }

        }
        return context.getResources().getString(R.string.generic_error);
    }
}
