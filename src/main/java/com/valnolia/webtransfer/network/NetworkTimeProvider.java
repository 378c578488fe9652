/*
 * Gets the current time from a server by sending a HEAD request and parsing the Date header of the
 * response. The server URL comes from a system property when one is set, so the request can be
 * pointed elsewhere.
 */
package com.valnolia.webtransfer.network;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.utils.DateUtils;

import java.io.IOException;
import java.util.Date;

/**
 * Reads the time server's clock from the Date header of its answer.
 */
public class NetworkTimeProvider {

    /**
     * The system property that points the request at another time server.
     */
    public static final String SERVER_PROPERTY = "webtransfer.timeServer";
    private static final String DEFAULT_SERVER = "https://transfer-company.example";

    private final HttpClient httpClient;

    public NetworkTimeProvider(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * The server's time in milliseconds since the epoch.
     *
     * @throws IOException if the server can't be reached or sends no Date that parses
     */
    public long getNetworkTime() throws IOException {
        // The property is read on every call, so setting or clearing it between calls takes effect
        // at the next request.
        HttpHead request = new HttpHead(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
        HttpResponse response = httpClient.execute(request);
        Header dateHeader = response.getFirstHeader("Date");
        // An absent header and an unparsable one both leave date null. HTTP dates carry whole
        // seconds, so the result is always a multiple of 1000.
        Date date = dateHeader == null ? null : DateUtils.parseDate(dateHeader.getValue());
        if (date == null) {
            throw new IOException("No Date from the time server");
        }
        return date.getTime();
    }
}
