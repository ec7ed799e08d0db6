/*
 * Base for the app's fragments. It borrows navigation and status reporting from the host activity,
 * which must implement both FragmentController and StatusCallback, and forwards those interface
 * calls to it. While resumed it is registered on the default greenrobot EventBus, and it turns
 * theme, account and mode events into hooks that do nothing unless a subclass overrides them. It
 * also keeps one wait dialog reference and releases a subclass's view bindings. Navigation and
 * reporting work only between onAttach, which sets the two host references, and onDetach, which
 * clears them.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.callback.StatusCallback;
import com.brimedor.smartbulb2.events.AccountEvent;
import com.brimedor.smartbulb2.events.ModeEvent;
import com.brimedor.smartbulb2.events.ThemeEvent;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.ui.navigation.FragmentController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.Unbinder;

@SuppressWarnings("WeakerAccess")
public abstract class BaseFragment extends Fragment implements StatusCallback, FragmentController {
    /**
     * The host as navigator. It is set in onAttach and null after onDetach, so attachFragment,
     * detachFragment and findFragment throw NullPointerException outside that window.
     */
    private FragmentController navigator;
    /**
     * The host as status sink, with the same lifetime as navigator. onDeviceUpdate and every track
     * and log helper below end up here.
     */
    private StatusCallback tracker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException when the host Context lacks the interface, so a
        // wrong host fails at attach time.
        navigator = (FragmentController) context;
        tracker = (StatusCallback) context;
    }

    /**
     * The view bindings of a subclass that keeps them here, released when its view goes.
     */
    protected Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing it means a later onDestroyView with no new binding skips unbind instead of
            // releasing the same bindings twice.
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        // Both references are dropped before super.onDetach, so the fragment keeps no hold on the
        // departing activity.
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
        // getScreenName is public and overridable, so a subclass can change the module sent here
        // without touching this method.
        tracker.onDeviceUpdateDetailed(macAddress, group, effect, getScreenName());
    }

    /**
     * Returns the runtime class's fully qualified name, so each subclass reports under its own
     * name, not BaseFragment's.
     */
    public String getScreenName() {
        return getClass().getName();
    }

    // The subclasses reach the status and navigation calls above under these names too.
    protected void trackEvent(String category, String action, String label) {
        // This goes through onDeviceUpdate. For example, trackEvent("a", "b", "c") reaches the
        // host as onDeviceUpdateDetailed("a", "b", "c", getScreenName()).
        onDeviceUpdate(category, action, label);
    }

    protected void trackEvent(String category, String action, String label, String value) {
        // The four-argument helpers pass value straight through as the module argument, so no
        // screen name is added.
        onDeviceUpdateDetailed(category, action, label, value);
    }

    protected void trackEventOnScreen(String category, String action, String label, String value) {
        onDeviceUpdateDetailed(category, action, label, value);
    }

    protected void trackEventWithValue(String category, String action, String label, String value) {
        onDeviceUpdateDetailed(category, action, label, value);
    }

    protected void trackScreenEvent(String category, String action, String label, String value) {
        onDeviceUpdateDetailed(category, action, label, value);
    }

    protected void sendAnalyticsEvent(String category, String action, String label, String value) {
        onDeviceUpdateDetailed(category, action, label, value);
    }

    protected void logEventWithValue(String category, String action, String label, String value) {
        onDeviceUpdateDetailed(category, action, label, value);
    }

    protected void logEvent(String category, String action, String label) {
        // Same route as the three-argument trackEvent, so the screen name is appended.
        onDeviceUpdate(category, action, label);
    }

    protected void trackAction(String category, String action, String label) {
        onDeviceUpdate(category, action, label);
    }

    /**
     * showFragment, openFragment, pushFragment and navigateTo all end in the host's
     * attachFragment.
     */
    protected void showFragment(Fragment fragment) {
        attachFragment(fragment);
    }

    protected void openFragment(Fragment fragment) {
        attachFragment(fragment);
    }

    protected void pushFragment(Fragment fragment) {
        attachFragment(fragment);
    }

    protected void navigateTo(Fragment fragment) {
        attachFragment(fragment);
    }

    protected void hideWaitDialog() {
        dismissWaitDialog();
    }

    /**
     * The one dialog this fragment shows. showWaitDialog dismisses the previous dialog before
     * replacing this reference, and dismissWaitDialog leaves the reference in place.
     */
    private MaterialDialog waitDialog;

    /**
     * True only between onResume and onPause, which is the same window in which the subscribers
     * below receive events.
     */
    protected boolean resumed = false;

    /**
     * Registration here and unregistration in onPause must stay paired, because greenrobot
     * EventBus throws if the same subscriber registers twice.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Register for events
        EventBus.getDefault().register(this);

        // Notify visibility
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregister from events
        EventBus.getDefault().unregister(this);

        // Notify visibility
        resumed = false;
    }

    /*==============================================================================================
    SETTINGS CHANGE LISTENERS
    ==============================================================================================*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onThemeChangedEvent(final ThemeEvent event) {
        // The subscribers are final and run on the main thread, so subclasses react by overriding
        // the empty hooks below and may touch views there.
        onThemeChanged(event.theme);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAccountChangedEvent(final AccountEvent event) {
        // The event's content is not read; subclasses only learn that a change happened.
        onAccountChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onModeChanged(final ModeEvent event) {
        // onProtocolChanged runs first, then onSourceModeChanged, both with the same newProtocol
        // value.
        onProtocolChanged(event.newProtocol);
        onSourceModeChanged(event.sourceTag, event.newProtocol);
    }

    /**
     * Theme change
     * @param theme New theme
     */
    protected void onThemeChanged(int theme) {
    }

    /**
     * Empty by default, like the other hooks, so overrides need not call super.
     */
    protected void onProtocolChanged(boolean newProtocol) { }

    /**
     * Source changed their mode notification
     *
     * @param sourceTag Tag of the source
     * @param newProtocol New mode
     */
    protected void onSourceModeChanged(String sourceTag, boolean newProtocol) {
    }

    /**
     * Account change callback
     */
    protected void onAccountChanged() {
    }

    /*==============================================================================================
    UTILS
    ==============================================================================================*/

    protected void showWaitDialog() {
        // Passing null leaves the default "Wait" text.
        showWaitDialog(null);
    }

    /**
     * messageRes is shown as literal text; null or empty keeps "Wait". Touching outside does not
     * close the dialog, so it stays until dismissWaitDialog or hideWaitDialog runs.
     */
    protected void showWaitDialog(String messageRes) {

        // Dismiss existing
        dismissWaitDialog();

        // Dialog builder
        MaterialDialog.Builder builder = DialogTheme.centeredBuilder(getActivity())
                .contentGravity(GravityEnum.CENTER)
                .content("Wait")
                .canceledOnTouchOutside(false);

        // Set message if present
        if (!TextUtils.isEmpty(messageRes)) {
            builder.content(messageRes);
        }

        // Build and show
        waitDialog = builder.build();
        waitDialog.show();
    }

    /**
     * Dismiss wait dialog
     */
    protected void dismissWaitDialog() {
        // The isShowing check makes this a no-op when no dialog was built or it is already gone.
        if(waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
    }
}
