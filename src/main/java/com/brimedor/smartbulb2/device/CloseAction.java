package com.brimedor.smartbulb2.device;

import com.b.a.a.a_2;

/**
 * Stateless and shared; the argument must be a BulbDevice, or the cast throws.
 */
final class CloseAction implements a_2 {
    private static final CloseAction INSTANCE = new CloseAction();

    private CloseAction() {}

    public static a_2 instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        ((BulbDevice) o).close();
    }
}
