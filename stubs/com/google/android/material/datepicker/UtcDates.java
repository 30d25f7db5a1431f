// Stand-in for Material UtcDates: UTC calendars and date formats.
package com.google.android.material.datepicker;

public class UtcDates {
}
