package com.cynevel.sdk.utils;

/**
 * Play-time tracker of the SDK; the game only declares a field of this type.
 */
public class AppUsageTime {
}
