/*
 * View binding for a merge layout. inflate adds the layout's children straight into the given
 * parent, and bind then finds the five WheelPicker columns under that parent, which also serves as
 * the root. bind checks the ids in a fixed order and stops at the first one it cannot find, naming
 * it in the exception. Every field is final and set once in the private constructor.
 */
package me.wcy.datepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.wcy.datepicker.R;
import me.wcy.datepicker.WheelPicker;

/**
 * Binds the date picker's merge layout (wcy_date_picker_view): its five wheel columns are added straight
 * into the DatePickerView, which serves as the root.
 */
public final class WcyDatePickerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WheelPicker pvYear;

  @NonNull
  public final WheelPicker pvMonth;

  @NonNull
  public final WheelPicker pvDay;

  @NonNull
  public final WheelPicker pvHour;

  @NonNull
  public final WheelPicker pvMinute;

  private WcyDatePickerViewBinding(@NonNull View rootView, @NonNull WheelPicker pvYear, @NonNull WheelPicker pvMonth, @NonNull WheelPicker pvDay, @NonNull WheelPicker pvHour, @NonNull WheelPicker pvMinute) {
    this.rootView = rootView;
    this.pvYear = pvYear;
    this.pvMonth = pvMonth;
    this.pvDay = pvDay;
    this.pvHour = pvHour;
    this.pvMinute = pvMinute;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WcyDatePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite @NonNull, because a merge layout cannot be inflated without a
    // parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent attaches the children, which a merge layout requires.
    inflater.inflate(R.layout.wcy_date_picker_view, parent);
    // Binds on the parent itself, so getRoot returns the host view rather than a newly inflated
    // one.
    return bind(parent);
  }

  @NonNull
  public static WcyDatePickerViewBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the error names the view that was missing.
    int id;
    // A break leaves this labeled block at the first missing view. Reaching its end means all five
    // views were found.
    missingId: {
      id = R.id.pvYear;
      WheelPicker pvYear = ViewBindings.findChildViewById(rootView, id);
      if (pvYear == null) {
        break missingId;
      }

      id = R.id.pvMonth;
      WheelPicker pvMonth = ViewBindings.findChildViewById(rootView, id);
      if (pvMonth == null) {
        break missingId;
      }

      id = R.id.pvDay;
      WheelPicker pvDay = ViewBindings.findChildViewById(rootView, id);
      if (pvDay == null) {
        break missingId;
      }

      id = R.id.pvHour;
      WheelPicker pvHour = ViewBindings.findChildViewById(rootView, id);
      if (pvHour == null) {
        break missingId;
      }

      id = R.id.pvMinute;
      WheelPicker pvMinute = ViewBindings.findChildViewById(rootView, id);
      if (pvMinute == null) {
        break missingId;
      }

      return new WcyDatePickerViewBinding(rootView, pvYear, pvMonth, pvDay, pvHour, pvMinute);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
