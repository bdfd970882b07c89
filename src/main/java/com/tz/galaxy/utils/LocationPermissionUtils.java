package com.tz.galaxy.utils;

/**
 * An empty class with no fields or methods.
 */
public class LocationPermissionUtils {
}
