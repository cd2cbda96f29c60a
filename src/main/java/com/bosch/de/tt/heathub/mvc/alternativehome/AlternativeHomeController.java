/*
 * Home screen activity. After the base has checked the connection, it creates its view and model
 * and links them. It then inflates the home layout and starts the data request behind a full
 * loading cover.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.HeatHubController;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.util.LoginUtils;

/**
 * The controller of the home screen: the house with the outdoor and solar temperatures and a
 * pager of heating circuits above a pager of hot water circuits.
 */
public class AlternativeHomeController extends HeatHubController {

    /**
     * {@inheritDoc}<br/>
     * <br/>
     * Home view will use the home button.
     */
    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.HOME;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void inflateLayout() {
        final LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout becomes a child of the canvas from the base layout, so setContentView in the
        // base onCreate must have run first.
        final ViewGroup vg = findViewById(R.id.canvas);
        inflater.inflate(R.layout.alternative_home, vg);
    }

    /**
     * {@inheritDoc} <br/>
     * <br/>
     * Initializes the layout and requests the home data; the view hides the loading when it
     * shows them.
     */
    @Override
    public void onCreate(Bundle savedInstance) {

        super.onCreate(savedInstance);

        // View and model are created even when the data is invalid, but only the valid branch
        // links them and requests data.
        heatHubView = new AlternativeHomeView(this);
        heatHubModel = new AlternativeHomeModel(this);

        if (dataIsValid) {
            addHeatHubModelListener();
            inflateLayout();
            setHeader(getString(R.string.main_btn_home), 0);
            // The opaque cover hides the still empty layout until the model's data arrive.
            showLoading();
            ((AlternativeHomeModel) heatHubModel).getData();
        } else {
            LoginUtils.restartApplication(AlternativeHomeController.this);
        }
    }
}
