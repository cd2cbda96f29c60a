/*
 * Hosts a dialer view inside the fragment layout, choosing its kind from dialerMode. onInflate
 * reads the mode from the dialerMode XML attribute before onCreateView, which builds a
 * DraggableDialerView for DRAG and a plain DialerView for READ_ONLY and NONE. A touch listener
 * made in onCreateView forwards every event to the dialer; disableTouching swaps in one that
 * swallows events, and enableTouching puts the forwarding one back. The host activity must
 * implement DialerListener. Methods that use dialerView need onCreateView to have run:
 * clearDialer, refreshDialer and removeEditMode check for null, the others do not.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;

import shared.ui.common.dialer.view.DialerView;
import shared.ui.common.dialer.view.DraggableDialerView;
import shared.ui.common.dialer.view.TemperatureDataModel;

public class DialerFragment extends Fragment {

  public enum DialerMode {
    /**
     * Invalid state
     */
    NONE(-1),
    /**
     * Dialer touch switch off
     */
    READ_ONLY(0),
    /**
     * Dialer drag is on
     */
    DRAG(1);

    /**
     * The int argument is not stored; turning an int into a mode is done only by getDialerMode.
     */
    private DialerMode(int dialermode) {
    }

    /**
     * 0 gives READ_ONLY, 1 gives DRAG, and anything else, including the -1 default, gives NONE.
     */
    public static DialerMode getDialerMode(int dialermode) {
      switch (dialermode) {
        case 0:
          return READ_ONLY;
        case 1:
          return DRAG;
        default:
          return NONE;
      }
    }
  }

  /**
   * Declares no methods; it is only checked in onAttach.
   */
  public interface DialerListener {
  }

  public DialerView dialerView = null;

  /**
   * The current mode in which the fragment is supposed to work
   */
  public DialerMode dialerMode = DialerMode.NONE;

  /*
   * The Touch listener for the surface view
   */
  public View.OnTouchListener touchListener;

  public void clearDialer() {
    if (null != dialerView) {
      dialerView.clear();
    }
  }

  public void disableTouching() {
    // Returning true consumes each event, so the dialer never receives it.
    this.dialerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
  }

  public void enableTouching() {
    dialerView.setOnTouchListener(touchListener);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // Make sure the activity implements the interface
      DialerListener mListener = (DialerListener) activity;
    } catch (ClassCastException e) {
      // The rethrown message names DialerInterface, not DialerListener.
      throw new ClassCastException(
          activity.toString() + " must implement DialerInterface");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    ViewGroup rootLayout = (ViewGroup) inflater.inflate(R.layout.fragment_dialer, container, false);

    // A fragment created without XML attributes keeps NONE and gets a plain DialerView.
    switch (dialerMode) {
      case READ_ONLY:
      case NONE:
        dialerView = new DialerView(getActivity());
        break;
      case DRAG:
        dialerView = new DraggableDialerView(getActivity());
        break;
    }

    touchListener = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Every event is forwarded, and returning true claims the whole gesture for the dialer.
        dialerView.onTouchEvent(event);
        return true;
      }
    };

    dialerView.setOnTouchListener(touchListener);
    dialerView.setContentDescription(getString(R.string.content_description_fragment_dialer_dialerview));
    rootLayout.addView(dialerView);
    return rootLayout;
  }

  @Override
  public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
    super.onInflate(activity, attrs, savedInstanceState);
    TypedArray a = activity.obtainStyledAttributes(attrs, R.styleable.DialerFragmentStyleable);
    // A missing attribute yields -1, which maps to NONE.
    int mode = a.getInt(R.styleable.DialerFragmentStyleable_dialerMode, -1);
    dialerMode = DialerMode.getDialerMode(mode);
    // The TypedArray goes back to the pool once the value has been read.
    a.recycle();
  }

  public void refreshDialer(TemperatureDataModel temperatureDataModel) {
    if (null != dialerView) {
      dialerView.update(temperatureDataModel);
      // Forces a redraw with the new temperature data.
      dialerView.invalidate();
    }
  }

  public void removeEditMode() {
    // Only the draggable view has an edit mode to remove.
    if (dialerView != null && dialerView instanceof DraggableDialerView) {
      ((DraggableDialerView) dialerView).removeEditMode();
    }
  }

  public void setDialerListener(DialerView.DialerViewListener dialerViewListener) {
    dialerView.setDialerViewListener(dialerViewListener);
  }

  public void setVisibility(boolean isVisible) {
    if (!isVisible) {
      dialerView.setVisibility(View.INVISIBLE);
    } else {
      dialerView.setVisibility(View.VISIBLE);
    }
  }

  public static String getFragmentName() {
    // A fixed string, not taken from the class name.
    return "DialerFragment";
  }
}
