/*
 * Passes login and order-change events to listeners held in a lazily created singleton.
 * Registering ignores duplicates. Each send calls the listeners in registration order, on the
 * caller's thread. Listeners stay referenced until they are unregistered.
 */
package com.lordalio.app.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * In-process registry that passes "login happened" and "order data changed" events to the
 * registered listeners.
 */
public class ListenerManager {
    private static ListenerManager instance;
    private final List<ILoginListener> loginListeners = new ArrayList<>();
    private final List<IOrderDataUpdate> orderListeners = new ArrayList<>();

    public static synchronized ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    public void registerLoginListener(ILoginListener listener) {
        // A listener already present (by equals) is not added again, so it gets each event once.
        if (!loginListeners.contains(listener)) loginListeners.add(listener);
    }

    public void unRegisterLoginListener(ILoginListener listener) {
        loginListeners.remove(listener);
    }

    public void registerOrderListener(IOrderDataUpdate listener) {
        if (!orderListeners.contains(listener)) orderListeners.add(listener);
    }

    public void unRegisterOrderListener(IOrderDataUpdate listener) {
        orderListeners.remove(listener);
    }

    public void sendLoginBroadCast(String type) {
        // A copy, so a listener may unregister itself while being called.
        for (ILoginListener listener : new ArrayList<>(loginListeners)) {
            listener.onLoginUpdate(type);
        }
    }

    public void sendOrderDataUpdateBroadCast(String status) {
        // Iterates over a copy for the same reason as the login listeners.
        for (IOrderDataUpdate listener : new ArrayList<>(orderListeners)) {
            listener.onOrderDataUpdate(status);
        }
    }
}
