/*
 * Sends a batch of UDP commands to one bulb on port 48899, reads one reply after the last command,
 * sends the restart command "AT+Z\r", and then judges the reply. The callback gets at most one
 * onSuccess or onError per setCallback, because every branch that calls it also clears it. A
 * receive timeout restarts the whole exchange from the first command, and the recursive calls
 * share one retry counter.
 */
package com.brimedor.smartbulb2.device.wifi;

import android.text.TextUtils;
import android.util.Log;

import com.brimedor.smartbulb2.EventLogger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public class BulbCommandSender implements Runnable {
    public static final String TAG = BulbCommandSender.class.getName();

    private String host;
    private byte[][] commands;
    private String expectedReply;
    private CommandCallback callback;
    /**
     * Decremented before the test, so 3 allows up to four attempts in all.
     */
    private int retries = 3;

    public BulbCommandSender(String host, String expectedReply, byte[]... commands) {
        this.host = host;
        this.expectedReply = expectedReply;
        this.commands = commands;
    }

    public BulbCommandSender(String host, byte[]... commands) {
        this(host, null, commands);
    }

    public void setCallback(CommandCallback callback) {
        this.callback = callback;
    }

    private void sendCommands() {
        Log.d(TAG, "Trying to send");
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // A reply slower than 100 ms throws SocketTimeoutException, which leads to the retry
            // below.
            socket.setSoTimeout(100);

            byte[] response = new byte[128];
            DatagramPacket responsePacket = new DatagramPacket(response, response.length);
            // send commands, waiting for a reply after the last one
            for (int i = 0; i < commands.length; i++) {
                byte[] command = commands[i];
                DatagramPacket commandPacket = new DatagramPacket(command, command.length, InetAddress.getByName(host), 48899);
                socket.send(commandPacket);
                if (i == commands.length - 1) {
                    // Only the last command's reply is awaited, so earlier commands get no
                    // acknowledgement.
                    socket.receive(responsePacket);
                }
            }
            byte[] restart = "AT+Z\r".getBytes();
            DatagramPacket restartPacket = new DatagramPacket(restart, restart.length, InetAddress.getByName(host), 48899);
            socket.send(restartPacket);

            if (!TextUtils.isEmpty(expectedReply)) {
                // The full 128-byte buffer is decoded, and trim() strips its zero padding because
                // it removes every char up to U+0020.
                String reply = new String(responsePacket.getData()).trim();
                if (reply.equals(expectedReply)) {
                    if (callback != null) {
                        callback.onSuccess();
                        // Cleared so the finally block does not also report an error.
                        callback = null;
                    }
                }
            } else {
                if (callback != null) {
                    callback.onSuccess();
                    callback = null;
                }
            }
        } catch (SocketTimeoutException e) {
            // retries is tested at 2, 1, 0 and then -1, so the fourth timeout stops retrying and
            // the finally block reports the failure.
            if (--retries >= 0) {
                sendCommands();
            }
        } catch (IOException e) {
            EventLogger.logError(TAG, e);
            if (callback != null) {
                callback.onError(e);
                callback = null;
            }
        } finally {
            if (socket != null) {
                socket.close();
                // Any callback still set once the socket closes is told onError.
                if (callback != null) {
                    callback.onError(new IOException("No expected reply from " + host));
                    callback = null;
                }
            }
        }
    }

    @Override public void run() {
        sendCommands();
    }

    public interface CommandCallback {
        void onSuccess();
        void onError(Throwable e);
    }
}
