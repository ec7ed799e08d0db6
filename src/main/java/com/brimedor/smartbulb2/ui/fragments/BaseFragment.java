package com.brimedor.smartbulb2.ui.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.brimedor.smartbulb2.callback.StatusCallback;
import com.brimedor.smartbulb2.ui.navigation.FragmentController;

/**
 * Relays navigation and status calls to the host, which must implement both FragmentController and
 * StatusCallback.
 */
public abstract class BaseFragment extends Fragment implements StatusCallback, FragmentController {
    private FragmentController navigator;
    private StatusCallback tracker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These casts throw ClassCastException at attach if the host lacks either interface.
        navigator = (FragmentController) context;
        tracker = (StatusCallback) context;
    }

    @Override
    public void onDetach() {
        // Cleared on detach, so the relay methods throw NullPointerException if called while
        // detached.
        navigator = null;
        tracker = null;

        super.onDetach();
    }

    @Override
    public void attachFragment(Fragment fragment) {
        navigator.attachFragment(fragment);
    }

    @Override
    public void detachFragment(Fragment fragment) {
        navigator.detachFragment(fragment);
    }

    @Override
    public <T extends Fragment> T findFragment(Class<T> clazz) {
        return navigator.findFragment(clazz);
    }

    @Override
    public void onDeviceUpdateDetailed(String macAddress, String group, String effect, String module) {
        tracker.onDeviceUpdateDetailed(macAddress, group, effect, module);
    }

    // Reports through the host with this fragment's class name as the last argument.
    @Override
    public void onDeviceUpdate(String macAddress, String group, String effect) {
        tracker.onDeviceUpdateDetailed(macAddress, group, effect, getScreenName());
    }

    public String getScreenName() {
        return getClass().getName();
    }
}
