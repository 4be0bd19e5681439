package com.tellanex.util;

/**
 * A Callback interface
 *
 */
public interface ICallback {
    /**
     * Single-action callback, used for one-button alerts.
     */
    void callback();
}
