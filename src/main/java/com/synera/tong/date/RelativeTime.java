/*
 * Turns an epoch-millisecond timestamp into a short Chinese relative label. On the same local
 * calendar day it gives "just now", minutes ago or hours ago. Otherwise the number of local
 * midnights crossed picks "yesterday", "the day before yesterday", N days ago up to ten days, or
 * the yyyy-MM-dd date beyond that. A timestamp on a later day than today matches no branch and
 * yields the empty string.
 */
package com.synera.tong.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class RelativeTime {
	private static final ThreadLocal<SimpleDateFormat> dateFormat = new DayDateFormat();
	public static String formatRelative(long date) {
		Date relative = new Date(date);
		Calendar today = Calendar.getInstance();
		String text = "";

		// Compares the two instants as yyyy-MM-dd strings in the default zone, so this branch
		// means the same calendar date, not a 24-hour window: 00:05 and 23:55 on one day still
		// land here.
		if (dateFormat.get().format(today.getTime()).equals(dateFormat.get().format(relative))) {

			// Whole hours elapsed, truncated; 59 minutes gives 0 and falls to the minute or "just
			// now" test.
			int hour = (int) ((today.getTimeInMillis() - relative.getTime()) / (60 * 60 * 1000));
			if (hour == 0) {
				if (today.getTimeInMillis() - relative.getTime() < 60 * 1000)
					text = "刚刚";
				else {
					long minutes = (today.getTimeInMillis() - relative.getTime()) / (60 * 1000);
					text = Math.max(minutes, 1) + "分钟前";
				}
			} else
				text = hour + "小时前";
		} else {
			/* 用相差的天数来判定相对时长 */
			TimeZone zone = TimeZone.getDefault();
			// Adding each instant's own zone offset before dividing by a day turns both into local
			// day numbers, so sub counts local midnights crossed; for example, 23:00 yesterday and
			// 01:00 today are 2 hours apart but give sub 1, so the label is "yesterday".
			int sub = (int) ((today.getTimeInMillis() + zone.getOffset(today.getTimeInMillis())) / (24 * 60 * 60 * 1000)
					- (relative.getTime() + zone.getOffset(relative.getTime())) / (24 * 60 * 60 * 1000));

			// sub counts local day boundaries. Should it still be 0 while the dates differ, case 0
			// falls back to minutes or hours.
			switch (sub) {
			case 0:
				// 日期不同，但相差天数为0
				int hour = (int) ((today.getTimeInMillis() - relative.getTime()) / (60 * 60 * 1000));
				if (hour == 0) {
					if (today.getTimeInMillis() - relative.getTime() < 60 * 1000)
						text = "刚刚";
					else {
						long minutes = (today.getTimeInMillis() - relative.getTime()) / (60 * 1000);
						text = Math.max(minutes, 1) + "分钟前";
					}
				} else
					text = hour + "小时前";
				break;

			case 1:
				text = "昨天";
				break;
			case 2:
				text = "前天";
				break;
			default:
				// 相差两天以上；时间在未来时为空串
				if (sub > 2 && sub <= 10) {
					text = sub + "天前";
				} else if (sub > 10) {
					// Past ten days the label is the absolute date in yyyy-MM-dd form.
					text = dateFormat.get().format(relative);
				}

				break;
			}
		}
		return text;
	}
}
