package com.brimedor.smartbulb2.device;

import rx.e_2;
import rx.k;

/**
 * Holds no state, so a single shared instance serves every caller.
 */
final class NotifyAction implements e_2.a_2 {

    private static final NotifyAction INSTANCE = new NotifyAction();

    /**
     * Private so that callers always use getInstance.
     */
    private NotifyAction() {

    }

    public static e_2.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        DeviceGroup.access$2800((k) o);
    }

}
