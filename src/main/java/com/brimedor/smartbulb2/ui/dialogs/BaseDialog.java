/*
 * Base for the app's custom dialogs: it receives device status callbacks and turns each one into a
 * metrics request. onDeviceUpdate fills the last field from getDefaultExtra and defers to
 * onDeviceUpdateDetailed. That method gathers the user and account data stored on the device and
 * sends it through one MetricsApi that every dialog shares.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.callback.StatusCallback;
import com.brimedor.smartbulb2.util.Analytics;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.util.RxUtils;
import com.brimedor.smartbulb2.web.MetricsApi;
import com.brimedor.smartbulb2.web.MetricsApiProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseDialog extends MaterialDialog implements StatusCallback {

  private static MetricsApi apiService = MetricsApiProvider.getApi();
  /**
   * Formats the stored account timestamps as year-month-day strings with no time part.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

  protected BaseDialog(MaterialDialog.Builder builder) {
    super(builder);
  }

  @Override
  public void onDeviceUpdateDetailed(String action, String deviceId, String deviceName, String version) {
    Context c = getContext();
    String userId = Analytics.getUserId(c);
    String accountUserId = Prefs.AccountStore.getAccountUserId(c);
    String accountEmail = Prefs.AccountStore.getAccountEmail(c);
    // The stored values are read as epoch milliseconds.
    Date created = new Date(Prefs.AccountStore.getAccountCreatedAt(c));
    int daysLife = Prefs.AccountStore.getAccountDaysLife(c);
    Date lastActive = new Date(Prefs.AccountStore.getAccountLastAt(c));

    // The request is subscribed on the IO scheduler, its results are observed on the main thread,
    // and the chain is handed to RxUtils.
    RxUtils.subscribe(apiService.sendMetric(action, userId, deviceId, deviceName, accountUserId,
        accountEmail, dateFormat.format(created), daysLife, dateFormat.format(lastActive),
        version)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io()));
  }

  @Override
  public void onDeviceUpdate(String action, String deviceId, String deviceName) {
    onDeviceUpdateDetailed(action, deviceId, deviceName, getDefaultExtra());
  }

  /**
   * Subclasses may override this to tag their metrics; the base value is an empty string.
   */
  public String getDefaultExtra() {
    return "";
  }
}
