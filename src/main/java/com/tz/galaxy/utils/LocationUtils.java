package com.tz.galaxy.utils;

/*
  @desc 位置/定位相关
 */
public class LocationUtils {
}
