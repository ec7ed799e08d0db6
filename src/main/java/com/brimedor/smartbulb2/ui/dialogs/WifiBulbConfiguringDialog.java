/*
 * Shows a progress bar that fills over a configurable timeout while a bulb is being configured.
 * startConfiguring resets the display, shows the dialog and starts a 500 ms interval. The helper
 * classes turn each tick into a percentage, send it to onProgressTick, and route completion or
 * errors back here. Completion posts a WifiBulbConfiguringDialogCompletionRxEvent on the injected
 * EventBus. Completion and errors both end in cancelConfiguring, which stops the timer and
 * dismisses the dialog.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbConfiguringDialogCompletionRxEvent;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.EventBus;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WifiBulbConfiguringDialog extends BaseDialog {
  public static final String TAG = WifiBulbConfiguringDialog.class.getSimpleName();

  @Inject EventBus eventBus;

  /**
   * Package-private because PercentMapper reads it on every tick to compute the percentage.
   */
  long timeoutMillis;

  @BindView(R.id.progress_bar)
  protected MaterialProgressBar progressBar;

  @BindView(R.id.text_progress)
  protected TextView progressText;

  /**
   * Read only when the timer starts, so changing the timeout later does not change the tick count
   * of a running timer.
   */
  private int ticks;
  private Subscription subscription;

  public WifiBulbConfiguringDialog(Context context) {
    super(new MaterialDialog.Builder(context).customView(DialogTheme.getMode() == 0 ? R.layout.dialog_configure_light : R.layout.dialog_configure_dark, false));
    // Injection must happen here because onCompleted uses eventBus.
    ApplicationLoader.getComponent().inject(this);
    ButterKnife.bind(this, getCustomView());
    // The default 60000 ms gives 120 ticks; the last tick (index 119) maps to 99 percent before
    // completion fires.
    setTimeoutMillis(60000);
  }

  public void startConfiguring() {
    // Resets the bar to 0 before showing, so an earlier run's value is not seen.
    showProgress(0);
    show();
    startProgressTimer();
  }

  public void cancelConfiguring() {
    // The timer is stopped before the dialog is dismissed, so no tick updates a dismissed dialog.
    unsubscribe();
    dismiss();
  }

  public void setTimeoutMillis(long timeoutMillis) {
    // Zero or negative values fall back to the 60-second default, which also keeps PercentMapper
    // from dividing by zero.
    if (timeoutMillis <= 0) timeoutMillis = 60000;
    this.timeoutMillis = timeoutMillis;
    updateTicks();
  }

  // Configurable timeout can be customized during the lifetime
  private void updateTicks() {
    // If we have a timeout of 4s, and we need to update the progress timer every 500ms
    // this timer will be run 8 times. (timeout/timerDelay)
    ticks = (int) (timeoutMillis / 500);
  }

  private void showProgress(int percentage) {
    progressBar.setProgress(percentage);
    String progressInPercent = percentage + " %";
    progressText.setText(progressInPercent);
  }

  private void startProgressTimer() {
    // take(ticks) ends the stream after the timeout. A timeout under 500 ms gives 0 ticks, so the
    // stream completes at once.
    subscription = Observable.interval(500L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .take(ticks)
        .map(PercentMapper.create(this)) // Map tick and interval to percentage value
        .subscribe(ProgressUpdater.create(this),
            ErrorHandler.create(this),
            CompletionHandler.create(this));
  }

  final void onProgressTick(int percentage) {
    showProgress(percentage);
  }

  final void onCompleted() {
    // The event is posted before the dialog closes.
    eventBus.post(new WifiBulbConfiguringDialogCompletionRxEvent());
    cancelConfiguring();
  }

  void onError(Throwable error) {
    EventLogger.logError(TAG, error);
    cancelConfiguring();
  }

  private void unsubscribe() {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }
}
