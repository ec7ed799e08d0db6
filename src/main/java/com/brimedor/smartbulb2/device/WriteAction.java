package com.brimedor.smartbulb2.device;

import rx.e_2;
import rx.k;

/**
 * Holds no state, so a single shared instance serves every caller.
 */
final class WriteAction implements e_2.a_2 {

    private static final WriteAction INSTANCE = new WriteAction();

    /**
     * Private so that callers always use getInstance.
     */
    private WriteAction() {

    }

    public static e_2.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        DeviceGroup.access$2700((k) o);
    }

}
