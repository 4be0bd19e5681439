/*
 * Answers whether the device has a network. isOnline checks mobile and then Wi-Fi through a
 * ConnectivityManager that it caches in a static field, and isConnected reads the active network
 * from that same field. isHostResolved resolves the host of Config.getBaseUrl() and checks whether
 * it is reachable on a worker thread while the caller waits.
 */
package com.tellanex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class NetworkStateManager {
    private static ConnectivityManager connectivityManager;
    static boolean isHostResolved;


    /**
     * Reads the static manager, which only isOnline assigns, so isOnline must have run at least
     * once before this is called.
     */
    public boolean isConnected() {

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {
            return activeNetwork.isConnected();
        } else {
            return false;
        }
    }

    public static boolean isOnline(Context context) {

        if (null == connectivityManager) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        // A network that is still connecting counts as online. Mobile is checked first and returns
        // at once when connected, so Wi-Fi is only queried when mobile is absent or down.
        NetworkInfo infoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (infoMobile != null) {
            boolean connected = infoMobile.isConnectedOrConnecting();
            if (connected) {
                return true;
            }
        }
        NetworkInfo infoWiFi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (infoWiFi != null) {
            boolean connected = infoWiFi.isConnectedOrConnecting();
            return connected;
        }
        return false;
    }

    private static boolean isHostResolved() {
        // The lookup runs on a new thread, but join makes the caller wait for the lookup and the
        // 1000 ms reachability timeout. A malformed URL leaves the static flag at its previous
        // value.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String value = Config.getBaseUrl();
                    URL url = new URL(value);
                    InetAddress address = InetAddress.getByName(url.getHost());
                    isHostResolved = address.isReachable(1000);


                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    isHostResolved = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    isHostResolved = false;
                }
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return isHostResolved;
    }
}
