/*
 * Network helpers: a connectivity check and a blocking download of a URL into a byte array.
 * downloadBytes gets its connection from openConnection, which chooses the system proxy on mobile
 * networks and sets timeouts. It then reads the whole response into memory. Being blocking,
 * downloadBytes has to run off the main thread, since Android rejects network access there.
 */
package com.meltetec.daybyday.lib.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public final class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, the network counts as unavailable.
        if (cm == null)
            return false;

        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available, not just a connected one.
        if (netinfo != null)
            return  netinfo.isConnectedOrConnecting();
        else
            return false;
    }

    /**
     * Returns the full response body, or null on any failure, since every Throwable is caught
     * below.
     */
    public static byte[] downloadBytes(Context context, String url) {
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            URLConnection conn = openConnection(context, url);
            // Null here means there is no active network, or the URL was malformed, or the
            // connection could not be opened.
            if (conn == null)
                return null;

            is = conn.getInputStream();
            baos = new ByteArrayOutputStream();
    
            byte[] tmp = new byte[1024];
            int bytesRead = 0;
            // Reads in 1 KB chunks until end of stream, so the whole body sits in memory.
            while ((bytesRead = is.read(tmp)) != -1) {
                baos.write(tmp, 0, bytesRead);
            }

            return baos.toByteArray();
        } catch (Throwable th) {
            return null;
        } finally {
            // The cleanup runs on every path, including the early null return, when both streams
            // are still null.
            try {
                if (is != null)
                    is.close();
                if (baos != null)
                    baos.close();
            } catch (IOException ioe) {
            }
        }
        
    }

    /**
     * Returns null when there is no active network or the URL is malformed. The connection is only
     * configured and not yet connected; the request goes out when the caller reads from it.
     */
    private static HttpURLConnection openConnection(Context context, String url) {
        HttpURLConnection conn = null;
        try {
            URL urlObj = new URL(url);
            ConnectivityManager connMgr = 
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Only mobile networks go through the system default proxy, and only when both
                // a host and a port are set. Every other network type connects directly.
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    String proxyHost = Proxy.getDefaultHost();
                    int proxyPort = Proxy.getDefaultPort();
                    if (proxyHost != null && proxyPort != -1) {
                        InetSocketAddress sa = new InetSocketAddress(proxyHost, proxyPort);
                        java.net.Proxy proxy =
                            new java.net.Proxy(java.net.Proxy.Type.HTTP, sa);
                        conn = (HttpURLConnection) urlObj.openConnection(proxy);
                    } else {
                        conn = (HttpURLConnection) urlObj.openConnection();
                    }
                } else {
                    conn = (HttpURLConnection) urlObj.openConnection();
                }
                // Allows 15 s to connect and 10 s of silence between reads.
                conn.setConnectTimeout(15 * 1000);
                conn.setReadTimeout(10 * 1000);
                conn.setDoInput(true);
            }
        } catch (MalformedURLException mue) {
            mue.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return conn;
    }
}
