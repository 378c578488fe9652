/*
 * Builds an Apache HttpClient whose connects and reads give up after 15 seconds and whose https
 * connections go through PlatformTlsSocketFactory. That factory opens a plain socket and connects
 * it. It then wraps the socket in the platform's TLS socket, completes the handshake and checks
 * that the certificate matches the host name before httpclient uses it.
 */
package com.valnolia.webtransfer.network;

import android.content.Context;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Builds the app's one HttpClient; a server that takes the connection but doesn't answer fails the
 * request after the timeout.
 */
public class HttpClientFactory {

    /**
     * Used both for connecting and for each wait on data; a wait longer than this fails the
     * request.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    public static HttpClient createHttpClient(Context context) {
        RequestConfig config = RequestConfig.custom()
                .setConnectTimeout(TIMEOUT_MILLIS)
                .setSocketTimeout(TIMEOUT_MILLIS)
                .build();
        return HttpClientBuilder.create()
                .setDefaultRequestConfig(config)
                .setSSLSocketFactory(new PlatformTlsSocketFactory())
                .build();
    }

    /**
     * TLS through the platform's socket factory and hostname verifier. httpclient's own TLS factory
     * fails to load beside the older org.apache.http.conn.ssl classes that Android carries.
     */
    static class PlatformTlsSocketFactory implements LayeredConnectionSocketFactory {

        @Override
        public Socket createSocket(HttpContext context) {
            // Left unconnected; connectSocket connects it and adds TLS.
            return new Socket();
        }

        @Override
        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host,
                                    InetSocketAddress remoteAddress, InetSocketAddress localAddress,
                                    HttpContext context) throws IOException {
            // Binds to a local address only when httpclient asks for one.
            if (localAddress != null) {
                socket.bind(localAddress);
            }
            socket.connect(remoteAddress, connectTimeout);
            // TLS is layered with the host name as target, not the IP address, so verification
            // checks the name that was requested.
            return createLayeredSocket(socket, host.getHostName(), remoteAddress.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port,
                                          HttpContext context) throws IOException {
            SSLSocket sslSocket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                    .createSocket(socket, target, port, true);
            // The handshake must finish before the session's certificate can be checked.
            sslSocket.startHandshake();
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, sslSocket.getSession())) {
                // Closing on failure leaves no open connection behind the exception.
                sslSocket.close();
                throw new SSLPeerUnverifiedException("The certificate is not for " + target);
            }
            return sslSocket;
        }
    }
}
