/*
 * Shared activity base for the screens. onCreate sets the common layout, finds the loading overlay
 * and decides whether a usable connection exists. A subclass then creates its model and view and
 * calls addHeatHubModelListener, after which model notifications reach the view's refresh. The
 * action bar fragment is looked up again on each header or back-button call.
 */
package com.bosch.de.tt.heathub.mvc;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.MessageRepository;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.tt.comprovider.Message;

/**
 * Base of the screens: action bar, a canvas the screen inflates its layout into and a loading
 * overlay. Listens to its model and lets its view show the model's data.
 */
public abstract class HeatHubController extends FragmentActivity implements HeatHubModelListener {

    public HeatHubModel heatHubModel;
    public HeatHubView heatHubView;

    /** <code>true</code> when a gateway is connected and its state was loaded. */
    public boolean dataIsValid;

    public View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heathub_controller);
        loadingView = findViewById(R.id.loading);
        // Valid only when an executor exists and at least one active circuit was loaded;
        // subclasses check this right after super.onCreate and restart the app otherwise.
        dataIsValid = MessageRepository.getInst().getMessageExecutor() != null
                && !HeatHubData.getMappingByActiveCircuitIds().isEmpty();
    }

    /**
     * Inflates the screen's layout into {@link R.id#canvas}.
     */
    public abstract void inflateLayout();

    /**
     * @return the main button of this screen
     */
    public abstract MainBtnType configureMainBtnType();

    /**
     * Called when the action bar is used.
     *
     * @param action what was done
     */
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
    }

    public void addHeatHubModelListener() {
        // Requires heatHubModel to be set first; a model holds a single listener, so this replaces
        // any earlier one.
        heatHubModel.listener = this;
    }

    @Override
    public void onSuccessNotification(boolean loading) {
        // Requires heatHubView to be set; the loading flag is passed on unchanged, so the view
        // decides whether the overlay goes away.
        heatHubView.refresh(heatHubModel, loading);
    }

    @Override
    public void onErrorNotification(Exception e, Message message) {
        // Only logs, and the overlay stays as it is; a null message is logged with a null
        // identifier.
        Log.e(getClass().getSimpleName(), "Request failed: " + (message != null ? message.getIdentifier() : null), e);
    }

    public ActionBarFragment getActionBarFragment() {
        return (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.action_bar_fragment);
    }

    public void setHeader(String text, int iconResId) {
        getActionBarFragment().headerView.setText(text);
        getActionBarFragment().headerView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
    }

    public void showBackButton(boolean show) {
        getActionBarFragment().backButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Covers the screen while it loads.
     */
    public void showLoading() {
        loadingView.setBackgroundResource(android.R.color.background_light);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading indicator over the screen, which stays visible.
     */
    public void showTransparentLoading() {
        loadingView.setBackgroundResource(android.R.color.transparent);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
