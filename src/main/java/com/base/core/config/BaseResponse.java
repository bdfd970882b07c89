package com.base.core.config;

/**
 * Envelope of every server reply: {code, msg, data}.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
