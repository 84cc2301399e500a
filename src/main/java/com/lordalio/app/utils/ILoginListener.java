/*
 * Callback that receives the type passed to ListenerManager.sendLoginBroadCast.
 */
package com.lordalio.app.utils;

public interface ILoginListener {
    void onLoginUpdate(String type);
}
