/*
 * Lets the user pick a heating circuit from a list and edit its holiday mode: start date, end date
 * and an activation switch. One view holds two panels, the circuit list and the edit view;
 * currentScreen records which one is shown, and showCircuitHolidayMode, showHolidayList and
 * onBackPressed swap their visibility. The host activity must implement
 * CANHolidayModeFragmentListener, checked in onAttach, and is told at the end of onCreateView;
 * from then on it can call setCircuitList, which needs the list view to exist. startCalendar and
 * endCalendar hold the chosen dates, the two pickers keep the end from falling before the start,
 * and Apply writes the shown date strings and switch state back to the selected circuit.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.HeatingCircuit;
import com.bosch.tt.icomdata.util.TimeUtils;

import app.heating.common.view.util.MessageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class CANHolidayModeFragment extends Fragment {

  /**
   * Tag name of the class.
   */
  public static final String className = CANHolidayModeFragment.class.getSimpleName();

  /**
   * currentScreen starts as LIST_HOLIDAY; showCircuitHolidayMode sets NEW_HOLIDAY, and
   * showHolidayList and onBackPressed set LIST_HOLIDAY again.
   */
  public enum HolidayModeCurrentScreen {
    NO_HOLIDAY,
    LIST_HOLIDAY,
    NEW_HOLIDAY
  }

  /**
   * CANHolidayModeFragmentCreated fires once the view is ready; onCircuitHolidayModeChanged fires
   * after Apply with the updated circuit.
   */
  public interface CANHolidayModeFragmentListener {

    void CANHolidayModeFragmentCreated();

    void onCircuitHolidayModeChanged(HeatingCircuit circuit);
  }

  public Switch activatedSwitch;
  public View editView;
  public TextView endDateText;
  public LinearLayout endDateLayout;
  public RelativeLayout applyButton;
  public CANListAdapter circuitAdapter;
  /**
   * Copy of the map given to setCircuitList; list items are its Path keys, looked up here on
   * click.
   */
  public Map<Path, Circuit> circuits;
  public ListView circuitListView;
  /**
   * Both calendars hold the current moment until a circuit is opened or a date is picked.
   */
  public Calendar endCalendar = Calendar.getInstance();
  public DatePickerDialog endDatePicker;
  public CANHolidayModeFragmentListener listener;
  public View fragmentView;
  /**
   * Display format: day, full month name and four-digit year in the default locale; the stored
   * holiday value uses a different format.
   */
  public SimpleDateFormat dateFormat;
  public Calendar startCalendar = Calendar.getInstance();
  public TextView startDateText;
  public LinearLayout startDateLayout;
  public DatePickerDialog startDatePicker;
  public View holidayListView;
  public HeatingCircuit selectedCircuit;
  public HolidayModeCurrentScreen currentScreen = HolidayModeCurrentScreen.LIST_HOLIDAY;

  @SuppressWarnings("ConstantConditions")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // A view kept from an earlier creation is detached from its old parent before a new one is
    // inflated.
    if (fragmentView != null) {
      ViewGroup parent = (ViewGroup) fragmentView.getParent();
      if (parent != null) {
        parent.removeView(fragmentView);
      }
    }
    try {
      fragmentView = inflater
          .inflate(R.layout.fragment_can_holiday_mode, container, false);
    } catch (InflateException e) {
      // Inflation errors are ignored here.
    }

    circuitListView = fragmentView.findViewById(R.id.can_holiday_mode_listview);

    circuitListView.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Adapter items are Path keys; the value is cast to HeatingCircuit, and a path with no
        // entry gives null, so the edit view stays hidden.
        Path circuitPath = (Path) circuitListView.getAdapter().getItem(position);
        HeatingCircuit circuit = (HeatingCircuit) circuits.get(circuitPath);
        // Set even when null; Apply and onBackPressed use this field.
        selectedCircuit = circuit;
        if (circuit != null) {
          showCircuitHolidayMode(circuit);
        }
      }
    });

    editView = fragmentView.findViewById(R.id.can_holiday_mode_edit_view);
    holidayListView = fragmentView.findViewById(R.id.can_holiday_mode_list_view);

    dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    activatedSwitch = editView.findViewById(R.id.can_holiday_mode_activated_switch);

    startDateText = editView.findViewById(R.id.can_holiday_mode_start_date_text);
    endDateText = editView.findViewById(R.id.can_holiday_mode_end_date_text);

    startDateLayout = editView.findViewById(R.id.can_holiday_mode_start_date_layout);
    startDateLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showStartDatePicker();
      }
    });

    endDateLayout = editView.findViewById(R.id.can_holiday_mode_end_date_layout);
    endDateLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showEndDatePicker();
      }
    });

    applyButton = editView.findViewById(R.id.can_holiday_mode_apply_button);
    applyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The existing holiday mode is cleared first; then the two displayed strings, in the
        // display format, and the switch state are written.
        selectedCircuit.cancelHolidayMode();

        if (startDateText == null || endDateText == null) {
          return;
        }
        String startDate = startDateText.getText().toString();
        String endDate = endDateText.getText().toString();
        selectedCircuit
            .setHolidayMode(startDate, endDate, activatedSwitch.isChecked());
        // The list is shown again before the listener hears about the change.
        showHolidayList();
        if (listener != null) {
          listener.onCircuitHolidayModeChanged(selectedCircuit);
        }
      }
    });

    // Notifying here lets the host call setCircuitList, since circuitListView now exists.
    if (listener != null) {
      listener.CANHolidayModeFragmentCreated();
    }
    return fragmentView;
  }

  /**
   * Static forms that just call the instance methods on the given fragment.
   */
  public static void showStartDatePickerFor(CANHolidayModeFragment fragment) {
    fragment.showStartDatePicker();
  }

  public static void showEndDatePickerFor(CANHolidayModeFragment fragment) {
    fragment.showEndDatePicker();
  }

  public final void showStartDatePicker() {
    // The dialog opens on the date currently held in startCalendar.
    startDatePicker = new DatePickerDialog(getActivity(),
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            Calendar currentDate = Calendar.getInstance();
            // Only the date fields change, so currentDate keeps the current time of day; after()
            // compares full moments, which is why isSameDay also catches an equal day.
            currentDate.set(year, month, dayOfMonth);
            // Move the end date along if the new start date is not before it
            if (currentDate.after(endCalendar) || TimeUtils
                .isSameDay(currentDate, endCalendar)) {
              // E.g. with the end on the 10th, a start of the 12th or the 10th moves the end to
              // that day; a start of the 9th leaves it alone.
              endCalendar.set(year, month, dayOfMonth);
              endDateText.setText(dateFormat.format(currentDate.getTime()));
            }
            startCalendar.set(year, month, dayOfMonth);
            startDateText.setText(dateFormat.format(currentDate.getTime()));
          }
        }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
        startCalendar.get(Calendar.DATE));

    DatePicker datePicker = startDatePicker.getDatePicker();
    Calendar minDate = Calendar.getInstance();
    // Both pickers share the same fixed earliest selectable day.
    minDate.set(2012, Calendar.JANUARY, 1);
    datePicker.setMinDate(minDate.getTimeInMillis());
    startDatePicker.show();
  }

  public final void showCircuitHolidayMode(HeatingCircuit circuit) {

    try {

      // A null holiday mode or missing view throws NullPointerException, caught below; the list
      // then stays visible.
      activatedSwitch.setChecked(circuit.getHolidayMode().isActive());
      //create date formatter
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

      //read start and end date from the holiday mode
      String holidayModeStartDate = TimeUtils
          .getStartDateFromStringValue(circuit.getHolidayMode().getStartAndEndDate());
      String holidayModeEndDate = TimeUtils
          .getEndDateFromStringValue(circuit.getHolidayMode().getStartAndEndDate());

      //create date objects from these strings
      startCalendar.setTime(dateFormat.parse(holidayModeStartDate));
      // If the end fails to parse, startCalendar has already changed while endCalendar has not.
      endCalendar.setTime(dateFormat.parse(holidayModeEndDate));

      //show the user a nice time string
      startDateText.setText(this.dateFormat.format(startCalendar.getTime()));
      endDateText.setText(this.dateFormat.format(endCalendar.getTime()));

      // Reached only when both dates parsed and were shown.
      currentScreen = HolidayModeCurrentScreen.NEW_HOLIDAY;
      holidayListView.setVisibility(View.GONE);
      editView.setVisibility(View.VISIBLE);
    } catch (ParseException e) {
      Log.e(className, "Error parsing dates in can holiday mode - " + e.getMessage());

    } catch (NullPointerException e) {
      //Log the error
      Log.e(className, "One of the holiday mode attributes is null. " + e.getMessage());

    }
  }

  public final void showHolidayList() {
    currentScreen = HolidayModeCurrentScreen.LIST_HOLIDAY;
    holidayListView.setVisibility(View.VISIBLE);
    editView.setVisibility(View.GONE);
  }

  public HolidayModeCurrentScreen getCurrentScreen() {
    return currentScreen;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      // The host must implement the listener; otherwise the cast fails and a clearer
      // ClassCastException is thrown.
      listener = (CANHolidayModeFragmentListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement CANHolidayModeFragmentListener");
    }
  }

  public final void showEndDatePicker() {
    endDatePicker = new DatePickerDialog(getActivity(),
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            Calendar currentDate = Calendar.getInstance();
            currentDate.set(year, month, dayOfMonth);
            // !before accepts the same moment or later; e.g. with the start on the 10th, picking
            // the 9th shows the error message and keeps the old end date.
            if (!currentDate.before(startCalendar)) {
              endCalendar.set(year, month, dayOfMonth);
              endDateText.setText(dateFormat.format(currentDate.getTime()));
            } else {
              MessageUtils
                  .showMessage(getActivity(), getResources()
                      .getString(R.string.holiday_mode_date_selection_error_end_before_start));
            }
          }
        }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
        endCalendar.get(Calendar.DATE));

    DatePicker datePicker = endDatePicker.getDatePicker();
    Calendar minDate = Calendar.getInstance();
    minDate.set(2012, Calendar.JANUARY, 1);
    datePicker.setMinDate(minDate.getTimeInMillis());
    endDatePicker.show();
  }

  public void onBackPressed() {
    // Unlike showHolidayList, this also drops the selected circuit.
    selectedCircuit = null;
    currentScreen = HolidayModeCurrentScreen.LIST_HOLIDAY;
    holidayListView.setVisibility(View.VISIBLE);
    editView.setVisibility(View.GONE);
  }

  public void setCircuitList(Map<Path, Circuit> circuits) {
    // A LinkedHashMap keeps the given map's iteration order for the list; this call needs
    // onCreateView to have run and the fragment to be attached, since it uses circuitListView and
    // getActivity().
    this.circuits = new LinkedHashMap<Path, Circuit>(circuits);
    circuitAdapter = new CANListAdapter(getActivity().getBaseContext(), this.circuits);
    circuitListView.setAdapter(circuitAdapter);
  }
}
