/*
 * Callback pair: callback runs on confirm, NOcallback on decline.
 */
package com.tellanex.util;

public interface ICallback1 {
    void callback();

    void NOcallback();
}
