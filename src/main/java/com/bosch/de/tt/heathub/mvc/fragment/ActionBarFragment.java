/*
 * Action bar fragment that assumes its host activity is a HeatHubController. It forwards the back
 * button to that controller and wires three main buttons, each opening its screen. The
 * controller's configureMainBtnType is read once, when the view is created.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.HeatHubController;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.mvc.history.HistoryController;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;

/**
 * The bar on top of every {@link HeatHubController}: back button, header and the main buttons.
 * The main button of the controller's own screen is disabled.
 */
public class ActionBarFragment extends Fragment {

    /** What the action bar tells its controller. */
    public enum ActionBarAction {
        BACK_PRESSED
    }

    public View backButton;
    public TextView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_action_bar, container, false);
        // The cast fails with a ClassCastException if this fragment is placed in any other
        // activity.
        final HeatHubController controller = (HeatHubController) getActivity();
        backButton = view.findViewById(R.id.action_bar_back_button);
        headerView = view.findViewById(R.id.action_bar_header);
        backButton.setOnClickListener(v -> controller.onActionBarAction(ActionBarAction.BACK_PRESSED));

        final MainBtnType current = controller.configureMainBtnType();
        bindMainButton(view.findViewById(R.id.main_btn_home), MainBtnType.HOME, current, AlternativeHomeController.class);
        bindMainButton(view.findViewById(R.id.main_btn_history), MainBtnType.HISTORY, current, HistoryController.class);
        bindMainButton(view.findViewById(R.id.main_btn_settings), MainBtnType.SETTINGS, current, SettingsController.class);
        return view;
    }

    public void bindMainButton(View button, MainBtnType type, MainBtnType current, final Class<?> controllerClass) {
        // The button of the current screen is disabled and the others stay enabled, e.g. on the
        // settings screen the SETTINGS button cannot be pressed.
        button.setEnabled(type != current);
        // With CLEAR_TOP and SINGLE_TOP, an instance of the target screen already in the task is
        // reused and the screens above it are finished, rather than stacking a new copy.
        button.setOnClickListener(v -> startActivity(new Intent(getActivity(), controllerClass)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)));
    }
}
