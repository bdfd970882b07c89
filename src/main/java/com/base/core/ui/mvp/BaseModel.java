package com.base.core.ui.mvp;

/**
 * Model of a screen that turns MVP on.
 */
public interface BaseModel {
}
