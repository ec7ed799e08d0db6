package com.brimedor.smartbulb2.device;

import rx.e_2;
import rx.k;

/**
 * Holds no state, so one shared instance serves every caller.
 */
final class ReadAction implements e_2.a_2 {

    private static final ReadAction INSTANCE = new ReadAction();

    /**
     * Private so that callers always use getInstance.
     */
    private ReadAction() {

    }

    public static e_2.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        DeviceGroup.access$2600((k) o);
    }

}
