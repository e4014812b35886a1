package com.contrarywind.listener;

/** Stand-in (Android-PickerView's wheelview is not served): told the index a wheel settled on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
