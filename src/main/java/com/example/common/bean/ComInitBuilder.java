package com.example.common.bean;

/**
 * The settings the common module starts with.
 */
public class ComInitBuilder {
    String baseUrl;

    public ComInitBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public ComInitBuilder creat() {
        return this;
    }
}
