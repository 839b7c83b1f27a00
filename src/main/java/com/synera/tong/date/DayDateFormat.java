/*
 * Gives each thread its own day-only SimpleDateFormat in the default locale, because one
 * SimpleDateFormat instance must not be shared across threads.
 */
package com.synera.tong.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

 final class DayDateFormat extends ThreadLocal<SimpleDateFormat> {
	@Override protected final SimpleDateFormat initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	}
}
