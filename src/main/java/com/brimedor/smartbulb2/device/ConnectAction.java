package com.brimedor.smartbulb2.device;

import rx.e_2;
import rx.k;

/**
 * Holds no state, so a single shared instance serves every caller.
 */
final class ConnectAction implements e_2.a_2 {

    private static final ConnectAction INSTANCE = new ConnectAction();

    /**
     * Private so that callers always use getInstance.
     */
    private ConnectAction() {

    }

    public static e_2.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        DeviceGroup.access$2400((k) o);
    }

}
