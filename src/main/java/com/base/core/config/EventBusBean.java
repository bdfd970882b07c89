package com.base.core.config;

/**
 * Base type of every EventBus event; screens receive them in onEvent(EventBusBean).
 */
public class EventBusBean {
}
