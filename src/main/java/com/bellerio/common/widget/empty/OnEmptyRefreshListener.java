/*
 * A one-method callback; as a Java interface, Kotlin callers can pass a lambda for it.
 */
package com.bellerio.common.widget.empty;

/**
 * Hears a tap on the empty view, to load again.
 */
public interface OnEmptyRefreshListener {
    void onRefresh();
}
