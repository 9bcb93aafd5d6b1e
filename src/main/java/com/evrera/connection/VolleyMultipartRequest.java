/*
 * Builds a multipart/form-data body for a Volley request. getBody writes each text value from
 * getParams(), then each file from getByteData(), each part opened by a boundary line, and ends
 * with the closing boundary. Subclasses supply both by overriding those methods; when either
 * returns null, that section is skipped. The listener receives the raw NetworkResponse, unparsed.
 */
package com.evrera.connection;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data POST: the text values of getParams() and the files of getByteData(). The
 * listener gets the raw response.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Fixed per request when it is constructed. getBodyContentType and getBody must use this same
     * string, or the server cannot split the parts.
     */
    private final String boundary = "evrera-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /** The files to send, by form field name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // For example, key title and value Hi with boundary evrera-5 give --evrera-5,
                    // a Content-Disposition line naming title, a blank line, then Hi, each line
                    // ended by CRLF.
                    write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"\r\n");
                    // A part built with the two-argument DataPart constructor has a null type, so
                    // its Content-Type line is left out.
                    if (part.getType() != null) {
                        write(bos, "Content-Type: " + part.getType() + "\r\n");
                    }
                    // The blank line ends the part's headers; the raw bytes follow, and a CRLF
                    // closes the part before the next boundary.
                    write(bos, "\r\n");
                    bos.write(part.getContent());
                    write(bos, "\r\n");
                }
            }
            // The closing boundary has two trailing dashes; without it the body is not a complete
            // multipart message.
            write(bos, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so the IOException that the write
            // signatures declare is wrapped in it.
            throw new AuthFailureError("cannot build the multipart body", e);
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        bos.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Passes the response through unchanged, with cache headers parsed from it, so the
        // listener gets the status, headers and bytes.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /** One file of the body: its name, its bytes and, when known, its MIME type. */
    public static class DataPart {
        private final String fileName;
        /**
         * Kept as passed, not copied, so changing the array before the body is built changes what
         * is sent.
         */
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content) {
            this(fileName, content, null);
        }

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
