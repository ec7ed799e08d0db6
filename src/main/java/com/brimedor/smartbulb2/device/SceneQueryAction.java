/*
 * Stateless singleton OnSubscribe that signals nothing; DeviceGroup.sendPresetTo seeds its merge
 * of the selected bulbs' replies with it.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class SceneQueryAction implements Observable.OnSubscribe {
    private static final SceneQueryAction INSTANCE = new SceneQueryAction();

    private SceneQueryAction() {
    }

    public static Observable.OnSubscribe instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }
}
