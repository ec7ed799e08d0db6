/*
 * Finds bulbs on the local network by broadcasting a fixed discovery message over UDP and reading
 * comma-separated replies in a background AsyncTask. The outer object and its DiscoveryTask share
 * the listener, socket, timeout and running flag. stopDiscovery clears the flag, cancels the task
 * and closes the socket to end a blocked receive. Each new device is posted to the main thread and
 * turned into a Bulb for the listener.
 */
package com.brimedor.smartbulb2.device.wifi;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.model.Bulb;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashSet;
import java.util.Set;

public class BulbDiscovery {
    public static final String TAG = BulbDiscovery.class.getSimpleName();

    private DiscoveryListener listener;
    private DatagramSocket socket;
    private DiscoveryTask task;
    /**
     * volatile because the caller's thread clears it while the worker loop reads it.
     */
    private volatile boolean running;
    /**
     * In milliseconds; 0 leaves receive blocking until a packet arrives or the socket closes.
     */
    private int timeout = 0;

    public interface DiscoveryListener {
        void onDeviceFound(Bulb device);
    }

    public void startDiscovery(DiscoveryListener listener, int timeout) {
        this.listener = listener;
        this.timeout = timeout;
        runDiscoveryTask();
    }

    public void startDiscovery(DiscoveryListener listener) {
        this.listener = listener;
        this.timeout = 0;
        runDiscoveryTask();
    }

    // The bulbs tab starts and stops discovery under these names.
    public void startScan(DiscoveryListener listener, int timeout) {
        startDiscovery(listener, timeout);
    }

    public void startSetupScan(DiscoveryListener listener) {
        startDiscovery(listener);
    }

    public void stopScan() {
        stopDiscovery();
    }

    public void runDiscoveryTask() {
        // Starts a task when the flag is clear, when no task exists, or when the last one
        // finished; the flag is set only once doInBackground begins.
        if (!running || task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
            task = new DiscoveryTask();
            task.execute();
        }
    }

    public void stopDiscovery() {
        running = false;

        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            // cancel(true) interrupts the worker, but a blocking DatagramSocket.receive ignores
            // interrupts. The socket is therefore closed below, which makes receive throw an
            // IOException that gets logged.
            task.cancel(true);
            task = null;
        }
        if (socket != null && !socket.isClosed()) {
            socket.close();
        }
    }

    class DiscoveryTask extends AsyncTask<Void, Void, Void> {
        Set<String> seenAddresses = new HashSet<String>();
        Handler handler;

        @Override protected void onPreExecute() {
            super.onPreExecute();
            handler = new Handler(Looper.getMainLooper());
        }

        @Override protected Void doInBackground(Void... voids) {
            running = true;

            try {
                // initialize socket for broadcasting
                socket = new DatagramSocket();
                socket.setBroadcast(true);

                // optional receive timeout
                if (timeout > 0) {
                    // A gap longer than this throws SocketTimeoutException, an IOException, which
                    // ends the loop.
                    socket.setSoTimeout(timeout);
                }
                // discovery message broadcast to the bulb devices on the network
                byte[] message = "HF-A11ASSISTHREAD".getBytes();
                seenAddresses.clear();
                DatagramPacket broadcastPacket = new DatagramPacket(message, message.length,
                        InetAddress.getByName(System.getProperty("smartbulb.broadcast", "255.255.255.255")), 48899);
                for (int i = 0; i < 3; i++) {
                    socket.send(broadcastPacket);
                }

                byte[] reply = new byte[128];
                DatagramPacket udpPacket = new DatagramPacket(reply, reply.length);
                while (running && !isCancelled()) {
                    // receive shrinks the length to each datagram's size, so it is reset to 128
                    // before every call.
                    udpPacket.setLength(reply.length);
                    socket.receive(udpPacket);

                    String data = new String(udpPacket.getData(), udpPacket.getOffset(),
                            udpPacket.getLength()).trim();
                    if (!"HF-A11ASSISTHREAD".equals(data)) {
                        String[] detail = data.split(",");
                        // A reply needs exactly three fields, for example "address,mac,type". The
                        // second field dedupes, so a bulb answering all three broadcasts is
                        // reported once per task.
                        if (detail.length == 3 && !seenAddresses.contains(detail[1])) {
                            seenAddresses.add(detail[1]);
                            // Posted to the main looper, so the listener runs on the UI thread.
                            handler.post(BulbFoundRunnable.create(this, detail));
                        }
                    }
                }
            } catch (IOException e) {
                EventLogger.logError(TAG, e);
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
            return null;
        }

        void notifyDeviceFound(String[] detail) {
            listener.onDeviceFound(toBulbDevice(detail));
        }

        private Bulb toBulbDevice(String[] detail) {
            String address = detail[0];
            String macAddress = detail[1];
            String type = detail[2];

            Bulb bulbDevice = new Bulb(macAddress, address);
            bulbDevice.type = 1;
            bulbDevice.pinned = true;
            bulbDevice.connected = false;
            return bulbDevice;
        }
    }
}
