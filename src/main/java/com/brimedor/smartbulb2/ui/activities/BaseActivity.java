/*
 * Base activity that shows fragments in the R.id.container view, holds back fragment transactions
 * until they can be committed, and sends usage metrics to a web API. Every fragment operation goes
 * through runWhenResumed, which either runs it at once or queues it in pendingActions for onResume
 * to drain. The resumed flag controls this: it starts true, onResume clears it and
 * onSaveInstanceState sets it again, and actions run directly only while it is false. Fragments
 * are tagged with their class simple name, so findFragment can look them up by class. Metric
 * events add account details from Prefs to the caller's strings and go out on an IO thread.
 */
package com.brimedor.smartbulb2.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.callback.StatusCallback;
import com.brimedor.smartbulb2.ui.navigation.FragmentController;
import com.brimedor.smartbulb2.util.Analytics;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.util.RxUtils;
import com.brimedor.smartbulb2.web.MetricsApiProvider;
import com.brimedor.smartbulb2.web.MetricsApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends AppCompatActivity implements StatusCallback, FragmentController {

  public static final String TAG = BaseActivity.class.getName();

  /**
   * Static, so one API instance is created when the class loads and is shared by every subclass.
   */
  private static MetricsApi webService = MetricsApiProvider.getApi();

  /**
   * A LinkedList, so onResume can remove each action through the iterator as it drains the queue.
   */
  private List<Runnable> pendingActions = new LinkedList<>();
  /**
   * True means fragment actions must wait. It holds from construction until the first onResume and
   * again after onSaveInstanceState, because a commit after the state is saved throws
   * IllegalStateException.
   */
  private boolean resumed = true;

  /**
   * Dates are sent at day resolution, formatted in the device's default time zone.
   */
  private SimpleDateFormat dateFormat =
      new SimpleDateFormat("yyyy-MM-dd");

  @Override
  protected void onResume() {
    super.onResume();
    // The flag is cleared before draining. An action that calls runWhenResumed itself then runs at
    // once, instead of adding to the list being iterated, which would throw
    // ConcurrentModificationException.
    resumed = false;

    for (Iterator<Runnable> iterator = pendingActions.iterator(); iterator.hasNext(); ) {
      // onResume runs on the main thread, where runOnUiThread runs the action immediately. Each
      // queued action therefore commits in queue order before it is removed.
      runOnUiThread(iterator.next());
      iterator.remove();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // From here on, fragment transactions are held until the next onResume.
    resumed = true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends Fragment> T findFragment(Class<T> cls) {
    // Depends on the class-name tags set by showFragment, attachFragment and detachFragment.
    // Returns null when no fragment has the tag, and because the cast is unchecked, a wrong type
    // only fails at the caller.
    return (T) getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
  }

  @Override
  public void onBackPressed() {
    // The fragment is told about the click only when there is a back stack entry to pop. With an
    // empty stack, super.onBackPressed finishes the activity.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      final Fragment fragment = getCurrentFragment();
      if (fragment instanceof StatusCallback) {
        ((StatusCallback) fragment)
            .onDeviceUpdate("click", "button", "Back Button");
      }
    }
    super.onBackPressed();
  }

  @Override
  public void onDeviceUpdateDetailed(String category, String action, String label, String value) {
    final String deviceId = Analytics.getAnalyticsId(this);
    final String uid = Prefs.AccountStore.getAccountUserId(this);
    final String email = Prefs.AccountStore.getAccountEmail(this);
    long createdAtMillis = Prefs.AccountStore.getAccountCreatedAt(this);
    // A stored timestamp of zero or less counts as unset and is sent as an empty string instead of
    // a date.
    final Date createdAt = createdAtMillis > 0 ? new Date(createdAtMillis) : null;
    int daysLife = Prefs.AccountStore.getAccountDaysLife(this);
    final long lastAtMillis = Prefs.AccountStore.getAccountLastAt(this);
    Date lastActiveAt = lastAtMillis > 0 ? new Date(lastAtMillis) : null;
    // The network call is subscribed on the IO scheduler and its result is observed on the main
    // thread. Account values are read from Prefs again for every event.
    RxUtils.subscribe(
            webService
            .sendMetric(category, deviceId, action, label, uid, email,
                createdAt == null ? "" : dateFormat.format(createdAt),
                daysLife,
                lastActiveAt == null ? "" : dateFormat.format(lastActiveAt),
                value)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io()));
  }

  @Override
  public void onDeviceUpdate(String category, String action, String label) {
    // The value comes from getEventLabel, which is an empty string unless a subclass overrides it.
    onDeviceUpdateDetailed(category, action, label, getEventLabel());
  }

  public String getEventLabel() {
    return "";
  }

  public Fragment getCurrentFragment() {
    // Null when the container holds no fragment.
    return getSupportFragmentManager().findFragmentById(R.id.container);
  }

  protected void runWhenResumed(final Runnable runnable) {
    // When allowed, the action runs on the calling thread; otherwise it waits in pendingActions
    // until onResume.
    if (!resumed) {
      runnable.run();
    } else {
      pendingActions.add(runnable);
    }
  }

  // 4097 is the "fragment open" transition.
  public void showFragment(final Fragment fragment) {
    // replace is used without addToBackStack, so Back cannot return to the fragment that was
    // replaced.
    runWhenResumed(() -> getSupportFragmentManager().beginTransaction()
        .setTransition(4097)
        .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
        .commit());
  }

  @Override
  public void attachFragment(Fragment fragment) {
    // Works like showFragment, but records a back stack entry named after the class, so Back
    // brings back the replaced fragment.
    runWhenResumed(() -> getSupportFragmentManager().beginTransaction()
        .addToBackStack(fragment.getClass().getSimpleName())
        .setTransition(4097)
        .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
        .commit());
  }

  @Override
  public void detachFragment(Fragment fragment) {
    // The current fragment is looked up when the action runs, not when it is queued. A deferred
    // call therefore removes whatever is showing at commit time.
    runWhenResumed(() -> {
      final Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
      final android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
          .addToBackStack(fragment.getClass().getSimpleName())
          .setTransition(4097)
          .add(R.id.container, fragment, fragment.getClass().getSimpleName());
      // When the container is empty, the transaction only adds the new fragment.
      if (current != null) {
        transaction.remove(current);
      }
      transaction.commit();
    });
  }
}
