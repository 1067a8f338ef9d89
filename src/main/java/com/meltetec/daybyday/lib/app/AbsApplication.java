/*
 * Base Android Application that, on its first onCreate, publishes itself as the static instance
 * and builds its database helper through the subclass's createDataStore factory. Other code
 * reaches both through getInstance and getDataStore, which return null until onCreate has run.
 */
package com.meltetec.daybyday.lib.app;

import android.app.Application;

import com.meltetec.daybyday.lib.store.DatabaseHelper;

/**
 * AbsApplication<br>
 * all applications should extend from this class<br>
 * 
 * 
 */
public abstract class AbsApplication extends Application {

    public static int launchCount = 0;
    public static String sourceTag = "";

    protected static AbsApplication instance = null;
    private boolean initialized = false;

    private DatabaseHelper dataStore = null;

    public static AbsApplication getInstance() {
        return instance;
    }

    public abstract DatabaseHelper createDataStore();

    /**
     * get sql datastore helper instance<br>
     * 
     * @return DataStore
     */
    public final DatabaseHelper getDataStore() {
        return dataStore;
    }

    /**
     * onCreate<br>
     * 
     * @see android.app.Application#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The flag is set only when createDataStore returns without throwing, so after an
            // exception it stays false and a further onCreate call would try again.
            if (!initialized) {
                instance = this;
                dataStore = createDataStore();
            }
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
