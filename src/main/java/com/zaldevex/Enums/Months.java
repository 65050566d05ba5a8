package com.zaldevex.Enums;

/**
 * Month names as the date label prints them, indexed by Calendar.MONTH (January is 0).
 */
public enum Months {
    January, February, March, April, May, June, July, August, September, October, November, December
}
