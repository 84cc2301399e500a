/*
 * Callback that receives the status passed to ListenerManager.sendOrderDataUpdateBroadCast.
 */
package com.lordalio.app.utils;

public interface IOrderDataUpdate {
    void onOrderDataUpdate(String status);
}
