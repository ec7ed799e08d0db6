/*
 * Pushes a Wi-Fi profile to a bulb at targetAddress as a fixed series of UDP text commands on port
 * 48899: handshake, network name, security key, station mode, TCP socket settings, then restart.
 * Each command is sent a set number of times and then followed by a pause, and no replies are
 * read. The callback hears onConfigured after the restart, or onError on failure.
 */
package com.brimedor.smartbulb2.device.wifi;

import android.util.Log;

import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.model.Item;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public class BulbConfigurator implements Runnable {
    public static final String TAG = BulbConfigurator.class.getName();

    private Item profile;
    private String targetAddress;
    /**
     * Pre-decremented, so timeouts can restart the whole sequence three times (four attempts)
     * before onError.
     */
    private int retriesLeft = 3;
    private String securityType;
    private ConfigCallback callback;

    public BulbConfigurator(Item profile, String targetAddress) {
        this.profile = profile;
        this.targetAddress = targetAddress;
        resolveSecurityType();
    }

    @Override public void run() {
        sendConfig();
    }

    public void setCallback(ConfigCallback callback) {
        this.callback = callback;
    }

    private void resolveSecurityType() {
        // Levels 1 to 4 give WEP, WPAPSK, WPA2PSK and OPEN, which match the codes from
        // WifiScanner.parseSecurity; any other level leaves null.
        securityType = null;
        if (profile.level == 2) {
            securityType = "WPAPSK";
        } else if (profile.level == 1) {
            securityType = "WEP";
        } else if (profile.level == 3) {
            securityType = "WPA2PSK";
        } else if (profile.level == 4) {
            securityType = "OPEN";
        }
    }

    /**
     * This method is synchronized because sendRepeated calls wait(), which throws
     * IllegalMonitorStateException unless the caller holds this object's monitor.
     */
    private synchronized void sendConfig() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(10000);
            socket.setBroadcast(true);

            // handshake
            sendRepeated(socket, "+ok".getBytes(), 500, 2);

            byte[] ssid = String.format("AT+WSSSID=%s\r", profile.label).getBytes();
            sendRepeated(socket, ssid, 100, 2);

            // Joins securityType, profile.detail (TKIP or AES from WifiScanner) and profile.title;
            // for example, level 3 with detail AES gives "AT+WSKEY=WPA2PSK,AES," followed by the
            // title and a carriage return.
            byte[] password = String.format("AT+WSKEY=%s,%s,%s\r", securityType, profile.detail, profile.title).getBytes();
            sendRepeated(socket, password, 100, 2);

            byte[] mode = String.format("AT+WMODE=%s\r", "STA").getBytes();
            sendRepeated(socket, mode, 100, 2);

            byte[] tcp = String.format("AT+SOCKB=TCP,%d,%s\r", 3124, "server.example").getBytes();
            sendRepeated(socket, tcp, 100, 2);

            Log.d(TAG, "Sending restart commands");

            // restart module
            byte[] restart = "AT+Z\r".getBytes();
            // Restart goes out four times, with the longer 500 ms pause.
            sendRepeated(socket, restart, 500, 4);

            if (callback != null) {
                callback.onConfigured();
            }

        } catch (SocketTimeoutException e) {
            Log.d(TAG, "Error 1 = " + e.getMessage());
            if (--retriesLeft >= 0) {
                sendConfig();
            } else if (callback != null) {
                callback.onError(e);
            }
        } catch (IOException e) {
            Log.d(TAG, "Error 2 = " + e.getMessage());
            EventLogger.logError(TAG, e);

            if (callback != null) {
                callback.onError(e);
            }
        } catch (InterruptedException e) {
            Log.d(TAG, "Error 3 = " + e.getMessage());
            e.printStackTrace();

            if (callback != null) {
                callback.onError(e);
            }
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    private void sendRepeated(DatagramSocket socket, byte[] command, long delay, int repeat) throws IOException, InterruptedException {
        for (int i = 0; i < repeat; i++) {
            DatagramPacket packet = new DatagramPacket(command, command.length, InetAddress.getByName(targetAddress), 48899);
            socket.send(packet);
        }
        // wait(delay) releases the monitor and pauses up to delay milliseconds unless notified or
        // interrupted. An interrupt becomes InterruptedException and ends the sequence with
        // onError.
        wait(delay);
    }

    public interface ConfigCallback {
        void onConfigured();
        void onError(Exception exception);
    }
}
