/*
 * Reads frames from the bulb's socket while the controller's running flag is set and posts each
 * buffer to the main thread. With nothing available, a version 5 bulb is polled: the thread waits
 * one second and sends a clock query as a probe, and ten quiet rounds end the connection, while
 * other versions block in read. I/O errors and interrupts stop the loop through disconnect.
 * handleData then routes a frame to the listener, to raw-state publishing or to timer parsing,
 * according to the awaiting flags.
 */
package com.brimedor.smartbulb2.device.wifi;

import android.text.TextUtils;
import android.util.Log;

import com.brimedor.smartbulb2.EventLogger;

import java.io.IOException;

class ReaderThread extends Thread {

    final WifiController controller;

    private int retryCount = 0;

    ReaderThread(final WifiController controller) {
        super();

        this.controller = controller;
    }

    /**
     * Synchronized because this.wait needs the thread's own monitor.
     */
    @Override
    public synchronized void run() {
        controller.running.set(true);

        while (controller.running.get()) {
            // A fresh buffer each pass, because the posted task reads it later and a shared
            // buffer would be overwritten by the next read.
            final byte[] bytes = new byte[128];

            try {
                Log.d(WifiController.TAG, "Listening");

                if (!(controller.input.available() > 0)) {
                    if (controller.bulb.info.version == 5) {
                        this.wait(1000);

                        // While a timer reply is pending, quiet seconds are not counted, so a slow
                        // timer response cannot end the connection.
                        if (controller.awaitingTimers.get()) {
                            continue;
                        }

                        retryCount++;
                        if (retryCount < 10) {
                            controller.queryClock();
                            // queryClock sets awaitingState, and clearing it here keeps the
                            // probe's reply from being published as raw state.
                            controller.awaitingState.set(false);
                            continue;
                        } else {
                            controller.disconnect();

                            if (controller.listener != null) {
                                controller.listener.onError(
                                        new Exception("Max counts")
                                );
                            }

                            controller.notifyError(
                                    new Exception("WifiController of " + controller.bulb.name + " has reached max counts of empty data")
                            );
                            // disconnect has cleared running, so continue leads to the loop exit.
                            continue;
                        }
                    }
                }

                controller.input.read(bytes);
                // At end of stream read returns -1 and leaves the buffer all zeros, and trim
                // strips zeros, so the data counts as empty.
                String data = new String(bytes).trim();
                if (TextUtils.isEmpty(data)) {
                    retryCount++;
                    if (retryCount >= 10) {
                        controller.disconnect();

                        if (controller.listener != null) {
                            controller.listener.onError(
                                    new Exception("Max counts")
                            );
                        }

                        controller.notifyError(
                                new Exception("WifiController of " + controller.bulb.name + " has reached max counts of empty data")
                        );
                        continue;
                    }
                }

                // A frame other than the timer reply arrived while one is awaited, so the timer
                // request is sent again.
                if (controller.awaitingTimers.get() && bytes[1] != 0x22) {
                    controller.queryPower();
                }

                // Only version 5 bulbs reset the count here, so for other versions empty reads add
                // up over the whole connection.
                if (controller.bulb.info.version == 5) {
                    retryCount = 0;
                }

                controller.mainHandler.post(DataTask.create(this, bytes));
            } catch (IOException ex) {
                EventLogger.logError(WifiController.TAG, ex);

                // disconnect clears running before closing the socket, so errors caused by a local
                // disconnect, and its interrupt below, are not reported.
                if (controller.running.get()) {
                    if (controller.listener != null) {
                        controller.listener.onError(ex);
                    }

                    controller.notifyError(ex);
                }

                controller.disconnect();
                break;
            } catch (InterruptedException e) {
                e.printStackTrace();
                EventLogger.logError(WifiController.TAG, e);

                if (controller.running.get()) {
                    if (controller.listener != null) {
                        controller.listener.onError(e);
                    }

                    controller.notifyError(e);
                }

                controller.disconnect();
                break;
            }
        }

        if (controller.isConnected()) {
            controller.disconnect();
        }
    }

    /**
     * Runs once per received buffer: the listener sees every frame, while the state and timer
     * handlers each take only the frame that arrives while their flag is set, then clear the flag.
     */
    void handleData(final byte[] bytes) {
        if (controller.listener != null) {
            controller.listener.onData(controller.bulb, bytes);
        }

        if (controller.awaitingState.get()) {
            controller.notifyRawState(controller.bulb, bytes);
            controller.awaitingState.set(false);
        }

        if (bytes[1] == 0x22 && controller.awaitingTimers.get()) {
            controller.handleTimers(controller.bulb, bytes);
            controller.awaitingTimers.set(false);
        }
    }
}
