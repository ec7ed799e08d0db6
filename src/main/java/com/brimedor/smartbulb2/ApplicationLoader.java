/*
 * Application subclass whose onCreate sets up app-wide state when the process starts. It first
 * passes the stored user token to both API providers and then builds the component. Next it starts
 * crash reporting and event logging, opens the DBFlow databases and applies the saved dialog
 * theme. Last, it queues the upload of local groups. Static getters expose the component and the
 * application Context to code that has no Context of its own.
 */
package com.brimedor.smartbulb2;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.appevents.AppEventsLogger;
import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.model.GroupAdapter;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.web.LoggingApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.fabric.sdk.android.Fabric;

public class ApplicationLoader extends android.support.multidex.MultiDexApplication {

    public static final String TAG = ApplicationLoader.class.getName();

    private static AppComponent component;
    private static Context appContext;


    @Override
    public void onCreate() {
        super.onCreate();
        String userToken = Prefs.AccountStore.getUserToken(this);
        SmartBulbApiProvider.setToken(userToken);
        LoggingApiProvider.setToken(userToken);
        component = DaggerAppComponent.builder().setAppModule(new AppModule(this)).build();
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
        AppEventsLogger.activateApp(this);
        EventLogger.setEventLogger(AppEventsLogger.newLogger((Context) this));
        // Must run before loadGroups, because that query reads these databases.
        FlowManager.init(new com.raizlabs.android.dbflow.config.FlowConfig.Builder(this).openDatabasesOnInit(true).build());
        DialogTheme.setMode(Prefs.getTheme(this));
        loadGroups();
        // Set last, so getAppContext returns null until onCreate has reached this line.
        appContext=getApplicationContext();
    }

    public static Context getAppContext(){
        return appContext;
    }

    // Loads the groups of type 1 that are not yet stored on the server and uploads them.
    private void loadGroups() {
        // async() runs the query off the calling thread, and the rows go to the shared
        // GroupsLoadedListener instance.
        SQLite.select()
                .from(Group.class)
                .where(GroupAdapter.TYPE.eq(1))
                .and(GroupAdapter.ON_SERVER.is(false))
                .async()
                .queryListResultCallback(GroupsLoadedListener.getInstance()).execute();
    }


    @Override
    public void onTerminate() {
        FlowManager.destroy();
        super.onTerminate();
    }


    /**
     * Null until onCreate has built the component.
     */
    public static AppComponent getComponent() {
        return component;
    }
}
