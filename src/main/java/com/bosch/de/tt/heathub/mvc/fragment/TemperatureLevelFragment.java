/*
 * Lets the user pick a heating circuit from a list and then view or change its temperature on a
 * thermometer, with a view pager of pages above it. A tap in the circuit list records the circuit
 * and asks the host activity, which must implement TemperatureLevelFragmentListener, to fetch that
 * circuit's switch program. refreshLevelValues fills the pager and thermometer from fixed setpoint
 * levels, while refreshSwitchProgramFree fills them from free-mode segments of a switch program.
 * Thermometer changes go back to the listener, routed by which mode's data is present. All views
 * and child fragments are looked up in onCreateView, so the refresh and show methods need it to
 * have run first.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;
import com.bosch.de.tt.heathub.util.DrawUtils;
import com.bosch.tt.boschcontrols.view.ThermometerView;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.SwitchPoint;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.ValueRange;
import com.bosch.tt.icomdata.block.WeekDayUtils;
import com.bosch.tt.icomdata.block.segment.SwitchProgramSegment;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;
import com.bosch.tt.icomdata.util.TimeUtils;

import schedule.switchprogram.day.helper.SwitchPointsOfDay;
import ui.thermometer.icon.type.level.ThermometerLevel;
import ui.thermometer.icon.type.range.RangesType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Fragment to show current temperature level in a view as view pager in order to enable user to switch between these levels.
 */
public class TemperatureLevelFragment extends Fragment implements ViewPagerAdapter.DisplayNameMakerForItem<String> {

    private static final String TAG = "TemperatureLevelFragment";

    /**
     * Set to true when a circuit in the list is tapped and back to false by onBackPressed.
     */
    public boolean detailView;
    public View contentView;
    /**
     * Stays null until refreshSwitchProgramFree runs; index i holds the first switch point of the
     * segment shown on page i.
     */
    public List<SwitchPoint> switchPointsFreeMode;
    /**
     * Starts as an empty list, not null, so the thermometer callback can call isEmpty before any
     * levels arrive.
     */
    public List<SetpointLevel> setpointLevels;

    /**
     * All title names of view pager.
     */
    public List<String> pageNames;


    public ListView circuitListView;
    public ViewPagerFragment<String> pickerFragment;
    public IndicatorFragment indicatorFragment;
    public TextView warningMessageView;
    public ThermometerView thermometer;
    public TemperatureLevelFragmentListener listener;
    public RelativeLayout thermometerLayout;
    public RelativeLayout circuitListLayout;

    /**
     * The level or mode the thermometer currently shows; refreshThermometerInFreeMode sets it to
     * FREE.
     */
    public SetpointType setpointType;
    /**
     * Set only by a tap in the circuit list; refreshThermometerInFreeMode reads its temperature
     * increment.
     */
    public Circuit selectedCircuit;

    public TemperatureLevelFragment() {
        this.setpointLevels = Collections.emptyList();
        detailView = false;
    }

    /**
     * Linear scan that returns the first level whose config type equals the given type, or null if
     * none matches. The type must not be null, because equals is called on it.
     */
    public final SetpointLevel findLevelByType(List<SetpointLevel> setpointLevels, SetpointType type) {

        for (SetpointLevel lvl : setpointLevels) {
            if (type.equals(lvl.getTypedLevelConfig().getType())) {
                return lvl;
            }
        }
        return null;
    }

    /**
     * Toggles between the circuit list and the thermometer page. Showing the thermometer also
     * makes the thermometer visible and hides the warning text; going back to the list leaves the
     * thermometer's own visibility as it was.
     */
    public final void showThermometerLayout(boolean value){
        if (value) {
            circuitListLayout.setVisibility(View.INVISIBLE);
            thermometerLayout.setVisibility(View.VISIBLE);
            thermometer.setVisibility(View.VISIBLE);
            showWarningMessage(false);
        } else {
            circuitListLayout.setVisibility(View.VISIBLE);
            thermometerLayout.setVisibility(View.INVISIBLE);
        }
    }

    public List<SwitchPoint> getSwitchPointsFreeMode() {
        return switchPointsFreeMode;
    }

    public boolean isOnDetailView(){
        return detailView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Both this cast and the SettingsController cast below fall in the same try block, so
            // a failure of either is reported with the listener message.
            listener = (TemperatureLevelFragmentListener) activity;

            // The picker exists here only if onCreateView ran earlier, for example when the
            // fragment is attached again.
            if (null != pickerFragment) {
                pickerFragment
                        .setOnElementSelectedCallback((SettingsController) activity);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement TemperatureLevelFragmentListener");
        }
    }

    /**
     * Returns from the thermometer page to the circuit list and leaves detail mode.
     */
    public void onBackPressed(){
        showThermometerLayout(false);
        detailView = false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A content view kept from an earlier onCreateView may still sit in its old parent; it is
        // detached before a new view is inflated.
        if (null != contentView) {
            ViewGroup parentViewGroup = (ViewGroup) contentView.getParent();
            if (null != parentViewGroup) {
                parentViewGroup.removeView(contentView);
            }
        }
        try {
            contentView = inflater.inflate(R.layout.fragment_temperature_level, container, false);
        } catch (InflateException e) {
            // On an inflation failure the previous content view, possibly null, is returned and
            // none of the wiring below runs.
            return contentView;
        }

        circuitListLayout = contentView.findViewById(R.id.circuit_list_layout);
        thermometerLayout = contentView.findViewById(R.id.thermometer_layout);
        circuitListView = contentView.findViewById(R.id.templevel_circuits_listview);
        circuitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                detailView = true;

                ListAdapter adapter = circuitListView.getAdapter();

                // Only a CircuitListAdapter, set by refreshCircuitList, can map the tapped
                // position to a circuit; any other adapter just leaves detail mode set.
                if (adapter instanceof CircuitListAdapter) {
                    CircuitListAdapter circuitListAdapter = (CircuitListAdapter) adapter;
                    selectedCircuit = circuitListAdapter.getItem(position);

                    if (null != selectedCircuit) {
                        listener.fetchSwitchProgram(selectedCircuit.getId());
                    }
                }

            }
        });
        // Picker and indicator are child fragments declared in the inflated layout, so they are
        // only found after inflation.
        pickerFragment = (ViewPagerFragment<String>) getChildFragmentManager()
                .findFragmentById(R.id.settings_fragment_picker);

        if (null != getActivity()) {
            pickerFragment.setOnElementSelectedCallback((ViewPagerFragment.PickerListener) getActivity());
        }

        indicatorFragment = (IndicatorFragment) getChildFragmentManager()
                .findFragmentById(R.id.settings_fragment_indicator);

        warningMessageView = contentView.findViewById(R.id.settings_warning_tv_message);

        thermometer = contentView.findViewById(R.id.settings_thermometer);

        thermometer.setEventListener(new ThermometerView.EventListener() {

            @Override
            public void onTemperatureValueChanged(float newValue) {

                // Level mode wins whenever any setpoint levels are stored; free-mode switch points
                // are used only when the level list is empty.
                if (!setpointLevels.isEmpty()) {
                    listener.onTemperatureLevelChanged(findLevelByType(setpointLevels, setpointType));
                } else if (null != getSwitchPointsFreeMode()) {
                    listener.onTemperatureSwitchPointFreeChanged(newValue);
                }

            }
        });

        thermometer.setLabelTextSizeInPixel((int) getResources().getDimension(R.dimen.temperature_level_text_size));
        thermometer.setScaleLabelTextSizeRes(R.dimen.temperature_level_scale_text_size);

        // Uses the listener set in onAttach, so the host is told only after all views above are
        // wired.
        listener.onTemperatureLevelCreated();

        return contentView;
    }

    /**
     * Rebuilds the circuit list adapter from the map's values, in the map's iteration order. Each
     * circuit's name is the last component of its id path, and the gateway is asked for the
     * circuit with that name.
     */
    public void refreshCircuitList(Map<Path, Circuit> mapPathCircuit){

        ResourceManagerService resourceManager = ServiceFactory.getInstance().getResourceManagerService();

        List<Circuit> listCircuit = new ArrayList<>();

        for (Map.Entry<Path, Circuit> entry : mapPathCircuit.entrySet()) {
            Circuit currentCircuit = entry.getValue();
            String circuitName = currentCircuit.getId().getLastComponent();

            Gateway gateway = resourceManager.getCurrentGateway();

            // Hot water circuits of EMS2 heat pump systems are left out
            if(!(gateway.getCircuitByID(circuitName) instanceof DHWCircuit) ||
                    gateway.getBusType() != BusType.BUS_TYPE_EMS2 ||
                    gateway.getSystemType() != SystemType.SYSTEM_TYPE_HEAT_PUMP) {
                listCircuit.add(currentCircuit);
            }
        }

        circuitListView.setAdapter(new CircuitListAdapter(getActivity().getBaseContext(), listCircuit));
    }
    /**
     * An empty list only shows the not-supported warning and leaves the stored levels unchanged.
     * Otherwise the levels are stored, one pager page is made per level from its translated name,
     * and the thermometer is set to the first level.
     */
    public void refreshLevelValues(List<SetpointLevel> updatedLevels) {
        if (updatedLevels.isEmpty()) {
            showWarningMessage(true, getString(R.string.temperature_levels_not_supported_warning));
        } else {
            showThermometerLayout(true);
            this.setpointLevels = updatedLevels;

            // First initialise the picker
            pageNames = new ArrayList<String>();
            for (SetpointLevel lvl : updatedLevels) {
                pageNames.add(lvl.getTypedLevelConfig().getTranslatedName(getContext()));
            }
            // Pages are already display strings, so the name maker returns each item unchanged.
            pickerFragment.setViewPagerData(pageNames, new ViewPagerAdapter.DisplayNameMakerForItem() {
                @Override
                public String getDisplayNameFor(Object o) {
                    return (String) o;
                }
            }, true);

            // Next initialise the indicator
            indicatorFragment.setViewPager(pickerFragment.getViewPager());

            setViewPagerEnabled(true);

            // pageNames has one entry per level, and the list is non-empty in this branch.
            if (!pageNames.isEmpty()) {
                setpointType = updatedLevels.get(0).getTypedLevelConfig().getType();
                refreshThermometerTemperatureLevel(setpointType);
            }
        }
    }

    /**
     * Builds one pager page per time segment of the circuit's switch program and fills
     * switchPointsFreeMode in the same order, so page i and switch point i match. If the program
     * is null or has no switch points, both lists stay empty and the pager is cleared, while the
     * thermometer and selected switch point are left alone.
     */
    public void refreshSwitchProgramFree(Circuit circuit) {
        showThermometerLayout(true);

        SwitchProgram switchProgram = circuit.getSwitchProgram();

        switchPointsFreeMode = new ArrayList<>();
        pageNames = new ArrayList<>();

        if (null != switchProgram && !switchProgram.getSwitchPoints().isEmpty()) {

            // All we need is one switch point per segment
            for (WeekDayUtils.WeekDay d : WeekDayUtils.weekDays()) {
                List<SwitchPoint> switchPoints = SwitchPointsOfDay.forDay(switchProgram, d);
                // Each pair of neighbouring points on a day forms one segment, so a day with n
                // points gives n-1 pages. For example, points at 06:00, 08:00 and 22:00 give the
                // pages 06:00 to 08:00 and 08:00 to 22:00, and a day with one point gives none.
                for (int i = 0; i < switchPoints.size() - 1; i++) {
                    SwitchPoint sp = switchPoints.get(i);
                    SwitchPoint nextSp = switchPoints.get(i+1);
                    String segmentLabel = WeekDayUtils.toName(sp.getDayOfWeek()) + ", " + TimeUtils.timeToStringDate(sp.getTime()) + " - " + TimeUtils.timeToStringDate(nextSp.getTime());
                    pageNames.add(segmentLabel);
                    // The stored point is the first point of the segment that contains sp's time,
                    // as resolved by SwitchProgramSegment, not necessarily sp itself.
                    SwitchPoint firstSwitchPoint = new SwitchProgramSegment(switchProgram).segmentForTimePoint(sp.getDayOfWeek(), sp.getTime()).getFirstSwitchPoint();
                    switchPointsFreeMode.add(firstSwitchPoint);

                    String logMessage = segmentLabel + " added: " + firstSwitchPoint.toString();
                }
            }

            // The first collected point, or the program's first one when no day has a pair,
            // initially drives the thermometer and the listener's selected switch point.
            SwitchPoint activeSwitchPoint = switchPointsFreeMode.isEmpty()
                    ? switchProgram.getSwitchPoints().get(0) : switchPointsFreeMode.get(0);
            ValueRange activeValueRange = circuit.getTemperatureRange();
            String activeSetpoint = activeSwitchPoint.getSetpoint();

            if (pageNames.isEmpty()) {
                // In this fallback the label uses the day value directly, not WeekDayUtils.toName
                // as the segment labels do.
                pageNames.add(activeSwitchPoint.getDayOfWeek() + ", " + TimeUtils.timeToStringDate(activeSwitchPoint.getTime()));
            }
            refreshThermometerInFreeMode(activeSetpoint, activeValueRange);
            listener.updateSelectedSwitchPoint(activeSwitchPoint);
        }
        // The fragment itself is the name maker here; its getDisplayNameFor returns each label
        // unchanged.
        pickerFragment.setViewPagerData(pageNames, this, true);

        // Next initialise the indicator
        indicatorFragment.setViewPager(pickerFragment.getViewPager());

        setViewPagerEnabled(true);
    }

    /**
     * Configures the thermometer for one free-mode setpoint given as text, bounded by the
     * circuit's temperature range. Text that does not parse is logged and shown as 0; for example,
     * "21.5" gives 21.5 and "abc" gives 0. The step is selectedCircuit's increment, so a circuit
     * must have been tapped first.
     */
    public void refreshThermometerInFreeMode(String temperatureValue, ValueRange temperatureRange) {
        setViewPagerEnabled(true);

        setpointType = SetpointType.FREE;

        try {
            FloatValue currentConfig = new FloatValue(new FloatValueTemplate());
            float temperature = 0;
            try {
                temperature = Float.parseFloat(temperatureValue);
            } catch (NumberFormatException ex) {
                Log.e(TAG, ex.toString());
            }
            // The value is set before the bounds, then min and max are copied from the circuit
            // range; any SemanticException these setters raise is caught below and only logged.
            currentConfig.setValue(temperature);
            currentConfig.setMinValue(temperatureRange.getMinValue());
            currentConfig.setMaxValue(temperatureRange.getMaxValue());

            Resources resources = getResources();

            thermometer.configure(currentConfig.getMaxValue(), currentConfig.getMinValue(),
                    currentConfig.isWriteable(), currentConfig.getUnitOfMeasure(),
                    resources.getColor(R.color.temperatureLevels5),
                    resources.getColor(R.color.temperatureLevels7),
                    null, selectedCircuit.getTemperatureIncrement());

            thermometer.setCurrentTemperature(currentConfig.getValue());

        } catch (NumberFormatException nfe) {
            Log.e(TAG , "Number format exception "+nfe.getMessage());
        } catch (SemanticException sce) {
            Log.e(TAG , "Semantic exception " +sce.getMessage());
        }
    }

    /**
     * Configures the thermometer for one fixed level of the circuit returned by
     * HeatHubData.getCurrentCircuit, not of selectedCircuit. The icon and colour pair depend on
     * the level type, and the bounds depend on the circuit kind and bus. The step is always the
     * circuit's temperature increment.
     */
    public void refreshThermometerTemperatureLevel(SetpointType setpointType) {
        FloatValue currentConfig = null;

        // get the resource manager service
        Resources resources = getResources();
        ResourceManagerService mResourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        BusType bustype = mResourceManagerService.systemBusType();
        Circuit circuit= HeatHubData.getCurrentCircuit();

        this.setpointType = setpointType;

        RangesType rangesType  = RangesType.SINGLE_LINE;
        // More than two stored levels switch the icon to the double-line range style; for example,
        // three levels give DOUBLE_LINE and two give SINGLE_LINE.
        if (this.setpointLevels.size()>2){
            rangesType = RangesType.DOUBLE_LINE;
        }

        Drawable opTempLogo = null;
        int colorDown = 0;
        int colorUp = 0;

        // Icon and colours follow the level's SetpointType
        switch (setpointType) {
            case ECO:
                opTempLogo = DrawUtils.getThermometerIcon(ThermometerLevel.LEVEL_0,resources,bustype,circuit,rangesType);
                colorDown = resources.getColor(R.color.temperatureLevels2); // 2
                colorUp = resources.getColor(R.color.temperatureLevels1); // 1
                break;
            case COMFORT:
                opTempLogo = DrawUtils.getThermometerIcon(ThermometerLevel.LEVEL_1,resources,bustype,circuit,rangesType);
                colorDown = resources.getColor(R.color.temperatureLevels4); // 4
                colorUp = resources.getColor(R.color.temperatureLevels3); // 3
                break;
            case HIGH:
                opTempLogo = DrawUtils.getThermometerIcon(ThermometerLevel.LEVEL_2,resources,bustype,circuit,rangesType);
                colorDown = resources.getColor(R.color.temperatureLevels6); // 6
                colorUp = resources.getColor(R.color.temperatureLevels5); // 5
                break;
            // For any other type, including FREE, no icon is drawn and both colours stay 0.
            default:
                break;
        }

        // Get minimum and maximum value for current temperature level
        SetpointLevel currentTempLevel = findLevelByType(this.setpointLevels, setpointType);
        float step = circuit.getTemperatureIncrement();
        // Hot water circuits outside CAN: range is bounded by the neighbouring levels
        if(circuit instanceof com.bosch.tt.icomdata.block.DHWCircuit && !bustype.equals(BusType.BUS_TYPE_CAN)){
            List<SetpointLevel> spls = this.setpointLevels;
            float precision = circuit.getTemperatureIncrement();
            SetpointLevel setpoint = findLevelByType(spls, setpointType);
            List<SetpointLevel> mSetpointLevels = new ArrayList<SetpointLevel>(spls);
            // A sorted copy is used so the stored level order is not changed; neighbours are taken
            // in the order Collections.sort gives.
            Collections.sort(mSetpointLevels);
            float maxValue = 0.0f;
            float minValue = 0.0f;
            // Each bound stops one increment short of the neighbouring level's value, and the
            // first or last level falls back to its own limit. For example, with neighbours at 15
            // and 60 and an increment of 0.5, the range is 15.5 to 59.5. If the type is not found,
            // both bounds stay 0.
            for (int i=0; i<mSetpointLevels.size(); i++) {
                if (mSetpointLevels.get(i).getType() == setpointType){
                    if (i < mSetpointLevels.size()-1){
                        maxValue = mSetpointLevels.get(i+1).getMeasurement().getValue() - precision;
                    } else {
                        maxValue = mSetpointLevels.get(i).getMeasurement().getMaxValue();
                    }
                    if (i>0){
                        minValue = mSetpointLevels.get(i-1).getMeasurement().getValue() + precision;
                    } else {
                        minValue = mSetpointLevels.get(i).getMeasurement().getMinValue();
                    }
                    break;
                }
            }
            try {
                currentConfig = new FloatValue(new FloatValueTemplate());
                currentConfig.setValue(setpoint.getMeasurement().getValue());
                currentConfig.setMaxValue(maxValue);
                currentConfig.setMinValue(minValue);
        } catch (SemanticException e) {
            }
        } else {
            // Outside that case the level's own measurement gives the value, bounds and unit
            // unchanged.
            FloatValueTemplate template = new FloatValueTemplate();
            template.setMinValue(currentTempLevel.getMeasurement().getMinValue());
            template.setMaxValue(currentTempLevel.getMeasurement().getMaxValue());
            template.setUnitOfMeasure(currentTempLevel.getMeasurement().getUnit());
            template.setValue(currentTempLevel.getMeasurement().getValue());
            try {
                currentConfig = new FloatValue(template);
            } catch (SemanticException e) {
            }
        }
        thermometer.configure(currentConfig.getMaxValue(), currentConfig.getMinValue(),
                currentConfig.isWriteable(), currentConfig.getUnitOfMeasure(),
                colorDown, colorUp, opTempLogo, step);

        thermometer.setCurrentTemperature(currentConfig.getValue());

    }

    /**
     * Turns paging in the picker child fragment on or off.
     */
    public void setViewPagerEnabled(boolean value) {
        pickerFragment.enablePicker(value);
    }

    /**
     * Showing the warning first shows the thermometer page, which itself hides the warning, so the
     * thermometer must be hidden and the warning shown after that call. The picker is disabled and
     * emptied, and the indicator is bound to the emptied pager. Hiding only clears the warning
     * text view.
     */
    public void showWarningMessage(boolean showWarning) {
        if (showWarning) {
            showThermometerLayout(true);
            setViewPagerEnabled(false);
            pickerFragment.setViewPagerData(new ArrayList<String>(), new ViewPagerAdapter.DisplayNameMakerForItem() {
                @Override
                public String getDisplayNameFor(Object o) {
                    return (String) o;
                }
            }, true);

            indicatorFragment.setViewPager(pickerFragment.getViewPager());


            thermometer.setVisibility(View.INVISIBLE);
            warningMessageView.setVisibility(View.VISIBLE);
        } else {
            warningMessageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String getDisplayNameFor(String s) {
        return s;
    }


    /**
     * The text is set even when the warning is being hidden.
     */
    public void showWarningMessage(boolean showWarning, String message) {
        showWarningMessage(showWarning);
        warningMessageView.setText(message);
    }


    /**
     * Callbacks the host activity must implement; onAttach casts the activity to this type and
     * fails otherwise.
     */
    public interface TemperatureLevelFragmentListener {

        void onTemperatureLevelChanged(SetpointLevel setpointLevel);

        void onTemperatureSwitchPointFreeChanged(float newTemperature);

        void onTemperatureLevelCreated();

        void updateSelectedSwitchPoint(SwitchPoint selectedSwitchPoint);

        /**
         * Receives the id path of the circuit tapped in the list.
         */
        void fetchSwitchProgram(Path circuitPath);
    }

}
