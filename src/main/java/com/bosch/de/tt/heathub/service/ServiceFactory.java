/*
 * Process-wide holder of the service singletons. The constructor builds the RequestService first
 * because the resource manager shares it, then the refresher, the resource manager and the
 * configuration service. The user statistic service comes from FabricUserStatisticService's own
 * instance instead.
 */
package com.bosch.de.tt.heathub.service;

import android.content.Context;

import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.service.configuration.HeathubConfigurationService;

/**
 * Hands out the one instance of each service. {@link #init(Context)} must run once per process
 * before {@link #getInstance()} is used.
 */
public class ServiceFactory {

    /**
     * Null until init runs; a later init replaces every service with new instances.
     */
    public static ServiceFactory instance;

    public final RequestService requestService;
    public final RefresherService refresherService = new RefresherService();
    public final ResourceManagerService resourceManagerService;
    public final ConfigurationService configurationService;

    public ServiceFactory(Context context) {
        this.requestService = new RequestService();
        this.resourceManagerService = new HeathubResourceManagerService(context, requestService);
        this.configurationService = new HeathubConfigurationService(context);
    }

    /**
     * Creates the services for this process, with the application context.
     */
    public static void init(Context context) {
        // The application context lives as long as the process, so services that hold it keep no
        // activity alive.
        instance = new ServiceFactory(context.getApplicationContext());
    }

    public static ServiceFactory getInstance() {
        return instance;
    }

    public RequestService getRequestService() {
        return requestService;
    }

    public RefresherService getRefresherService() {
        return refresherService;
    }

    public ResourceManagerService getResourceManagerService() {
        return resourceManagerService;
    }

    public UserStatisticService getUserStatisticService() {
        // The factory does not hold this service; each call asks
        // FabricUserStatisticService.getInst.
        return FabricUserStatisticService.getInst();
    }

    public ConfigurationService getConfigurationService() {
        return configurationService;
    }
}
