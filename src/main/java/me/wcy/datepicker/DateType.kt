/*
 * Entries are declared in id order, so each ordinal equals its id.
 */
package me.wcy.datepicker

/** Which columns a DatePickerView shows; [id] is the value of its `dpvDateType` attribute. */
enum class DateType(val id: Int) {
    YMDHM(0),
    YMD(1),
    HM(2)
}
