/*
 * Switch and version record; its Integer fields read null, not 0, when unset.
 */
package com.tz.galaxy.data;

public class OnLineSwitchBean {

    public Integer id;
    public String title;
    public String remark;
    public String url;
    public Integer onLineSwitch;
    public String forceUpdate;
    public String version;
    public Integer versionNumber;

}
