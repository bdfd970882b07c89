package com.example.common.apkupdate;

/**
 * Latest app version as the server reports it (read with Gson).
 */
public class AppVersionBean {
    private int version;
    private String versionNumber;
    private String url;
    private String remark;
    private int forceUpdate;

    public int getVersion() {
        return version;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
