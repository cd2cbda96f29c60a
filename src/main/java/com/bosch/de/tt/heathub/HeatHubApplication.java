/*
 * Application subclass whose onCreate runs once per process before any activity, so ServiceFactory
 * is ready first.
 */
package com.bosch.de.tt.heathub;

import android.app.Application;

import com.bosch.de.tt.heathub.service.ServiceFactory;

/**
 * Creates the services once per process, before any screen uses them.
 */
public class HeatHubApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceFactory.init(this);
    }
}
