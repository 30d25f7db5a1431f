/*
 * Week groupings, the seven single days, and UNKNOWN.
 */
package app.tpo;

public enum WeekType {
   ALL, WEEKDAY, WEEKEND, SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, UNKNOWN
}
