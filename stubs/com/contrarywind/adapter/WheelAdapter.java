package com.contrarywind.adapter;

/** Stand-in (Android-PickerView's wheelview is not served): the items a {@link com.contrarywind.view.WheelView} shows. */
public interface WheelAdapter<T> {
    int getItemCount();

    T getItem(int index);
}
