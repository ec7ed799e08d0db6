/*
 * Runs on the controller's worker thread to open a TCP connection to the bulb's address, store the
 * socket and its streams on the controller, start the reader thread and post connection
 * notifications to the main thread. On failure it logs and posts error tasks instead.
 */
package com.brimedor.smartbulb2.device.wifi;

import com.brimedor.smartbulb2.EventLogger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

final class ConnectTask implements Runnable {

    private final WifiController controller;

    private ConnectTask(WifiController controller) {
        this.controller = controller;
    }

    public static Runnable create(WifiController controller) {
        return new ConnectTask(controller);
    }

    @Override
    public void run() {
        try {
            // Resolving the host and connecting both block this worker thread until they finish or
            // fail.
            controller.socket = new Socket(
                    InetAddress.getByName(controller.bulb.ip),
                    5577
            );

            controller.output = new DataOutputStream(controller.socket.getOutputStream());
            controller.input = new DataInputStream(controller.socket.getInputStream());

            if (controller.reader != null) {
                controller.reader.interrupt();
            }

            // Set before the reader starts so the first frame it receives is published as raw
            // state through handleData.
            controller.awaitingState.set(true);

            // The streams must already be assigned here, since the reader uses controller.input as
            // soon as it runs.
            controller.reader.start();

            if (controller.listener != null) {
                controller.mainHandler.post(NotifyConnectedTask.create(controller));
            }

            controller.mainHandler.post(PostConnectionTask.create(controller));
        } catch (IOException ex) {
            EventLogger.logError(WifiController.TAG, ex);

            // The listener-facing task is posted only when a listener is set, while IoErrorTask is
            // posted either way.
            if (controller.listener != null) {
                controller.mainHandler.post(IoErrorNotifyTask.create(controller, ex));
            }

            controller.mainHandler.post(IoErrorTask.create(controller, ex));
        } catch (Exception ex) {
            EventLogger.logError(WifiController.TAG, ex);

            if (controller.listener != null) {
                controller.mainHandler.post(ExceptionTask.create(controller, ex));
            }

            controller.mainHandler.post(ExceptionNotifyTask.create(controller, ex));
        }
    }
}
