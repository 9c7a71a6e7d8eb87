// Stand-in for CalendarView's day (com.haibin.calendarview.Calendar) under the obfuscated names the code calls.
package b.i.a

typealias c = com.haibin.calendarview.Calendar
typealias c_2 = com.haibin.calendarview.Calendar
