package com.example.common.widgets;

/**
 * Same click filter as {@link com.example.common.tool.NoDoubleClickListener}, under the name the
 * widgets use.
 */
public abstract class NoDoubleClickListener extends com.example.common.tool.NoDoubleClickListener {
}
