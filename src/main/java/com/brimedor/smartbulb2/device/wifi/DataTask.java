/*
 * Runnable that hands its captured byte array to the owning ReaderThread's handleData when run.
 * The array is stored as passed, not copied, so later writes to it show through.
 */
package com.brimedor.smartbulb2.device.wifi;


final class DataTask implements Runnable {
    private final ReaderThread owner;
    private final byte[] data;

    private DataTask(final ReaderThread owner, final byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    public static Runnable create(final ReaderThread owner, final byte[] data) {
        return new DataTask(owner, data);
    }

    @Override
    public void run() {
        owner.handleData(data);
    }
}
