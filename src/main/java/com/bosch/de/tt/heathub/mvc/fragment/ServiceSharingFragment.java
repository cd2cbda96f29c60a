/*
 * Shows a remote monitoring switch and a remote access switch and reports user toggles to the host
 * activity. onAttach requires the host to implement ServiceSharingFragmentListener. onCreateView
 * finds both switches and then calls serviceSharingFragmentCreated, which lets the host push the
 * current state through setAllowRemoteMonitoring and setAllowRemoteAccess. Those setters change
 * the state first and register this fragment as change listener after, so only later changes reach
 * onCheckedChanged. There, each switch id is mapped to its ServiceSharingAction.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;

/**
 * A simple {@link Fragment} subclass.
 * Shows the service sharing switches.
 */
public class ServiceSharingFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Kept across view recreation so the previous view can be returned if inflation fails.
     */
    public View rootView;
    public Switch remoteMonitoringSwitch;
    public Switch remoteAccessSwitch;

    public ServiceSharingFragmentListener listener;

    public enum ServiceSharingAction {
        REMOTE_MONITORING_STATE_CHANGED,
        REMOTE_ACCESS_STATE_CHANGED
    }

    public interface ServiceSharingFragmentListener {
        void onServiceSharingAction(ServiceSharingAction action, boolean isChecked, ServiceSharingFragment fragment);

        void serviceSharingFragmentCreated();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            listener = (ServiceSharingFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement ServiceSharingFragmentListener");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches by view id, so only the two known switches produce an action and any other id
        // is ignored.
        switch (buttonView.getId()) {
            case R.id.fragment_service_sharing_remote_access_switch:
                listener.onServiceSharingAction(ServiceSharingAction.REMOTE_ACCESS_STATE_CHANGED, isChecked, this);
                break;
            case R.id.fragment_service_sharing_remote_monitoring_switch:
                listener.onServiceSharingAction(ServiceSharingAction.REMOTE_MONITORING_STATE_CHANGED, isChecked, this);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view can have only one parent, so the previous root is detached before it may be
        // returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_service_sharing, container, false);
        } catch (InflateException e) {
            // keep the previously inflated rootView
        }
        remoteMonitoringSwitch = rootView.findViewById(R.id.fragment_service_sharing_remote_monitoring_switch);
        remoteAccessSwitch = rootView.findViewById(R.id.fragment_service_sharing_remote_access_switch);


        // Called only after both switches are found, so the host's setters can use them.
        listener.serviceSharingFragmentCreated();

        return rootView;
    }

    /**
     * If a change listener is already set, unchecking here reports false to it.
     */
    public final void disableSwitch(Switch switchView) {
        switchView.setEnabled(false);
        switchView.setChecked(false);
    }

    public void setAllowRemoteMonitoring(int value) {
        // -1 marks remote monitoring as unavailable, which disables and unchecks both switches. 0
        // leaves it enabled and unchecked, and any other value, for example 1, enables and checks
        // it.
        if (value == -1) {
            disableSwitch(remoteMonitoringSwitch);
            disableSwitch(remoteAccessSwitch);
        } else {
            remoteMonitoringSwitch.setEnabled(true);
            remoteMonitoringSwitch.setChecked(value != 0);
        }
        // Registered after the state change, so on the first call the initial setChecked is not
        // reported. On later calls the listener from the earlier call is already in place, and the
        // change is reported to the host.
        remoteMonitoringSwitch.setOnCheckedChangeListener(this);
    }

    public void setAllowRemoteAccess(int value) {
        // Unlike the monitoring setter, -1 here disables only the access switch.
        if (value == -1) {
            disableSwitch(remoteAccessSwitch);
        } else {
            remoteAccessSwitch.setEnabled(true);
            remoteAccessSwitch.setChecked(value != 0);
        }
        remoteAccessSwitch.setOnCheckedChangeListener(this);
    }
}
