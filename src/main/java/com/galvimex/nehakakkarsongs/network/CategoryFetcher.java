/*
 * Builds an application/x-www-form-urlencoded body from name/value pairs, POSTs it and returns the
 * answer through read, which VideoFetcher also uses for its GETs. Any outcome other than a 200
 * surfaces as an IOException.
 */
package com.galvimex.nehakakkarsongs.network;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Posts a form to the category service and returns its answer.
 */
public class CategoryFetcher {

    /**
     * POSTs params form-encoded to url. A failed connection or an answer other than 200 is an
     * IOException.
     */
    public String fetch(String url, ArrayList<NameValuePair> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (NameValuePair param : params) {
            // Puts '&' only between pairs: regId=abc and x=1 give "regId=abc&x=1", and an empty
            // list sends an empty body.
            if (form.length() > 0) {
                form.append('&');
            }
            // Name and value are both percent-encoded as UTF-8, so a space becomes '+' and '&'
            // becomes %26.
            form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        return read(connection);
    }

    /**
     * The body of a 200 answer; any other answer is an IOException.
     */
    static String read(HttpURLConnection connection) throws IOException {
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + connection.getURL());
            }
            InputStream in = connection.getInputStream();
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body; an empty body has no token and yields "".
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            in.close();
            return body;
        } finally {
            connection.disconnect();
        }
    }
}
