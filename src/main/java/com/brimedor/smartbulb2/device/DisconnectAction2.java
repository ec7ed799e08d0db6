package com.brimedor.smartbulb2.device;

import rx.e_2;
import rx.k;

/**
 * Holds no state, so a single shared instance serves every caller.
 */
final class DisconnectAction2 implements e_2.a_2 {

    private static final DisconnectAction2 INSTANCE = new DisconnectAction2();

    /**
     * Private so that callers always use getInstance.
     */
    private DisconnectAction2() {

    }

    public static e_2.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        DeviceGroup.access$2500((k) o);
    }

}
