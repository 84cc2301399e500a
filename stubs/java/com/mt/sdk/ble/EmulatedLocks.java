// Stand-in for the Bluetooth parking locks themselves: emulated locks shared by both BLE SDK stand-ins (frames as in the app's ble.BltDataUtil).
package com.mt.sdk.ble;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Frames are 4 bytes: 0x55, 0xAA, kind, value. Commands: 'a' '1' raise, 'a' '2' lower, 'c' any = battery query.
 * Replies: 'A' + state ('1' raising, 'A' raised, '2' lowering, 'B' lowered); 'C' + the lock's battery percent.
 * A move answers the "-ing" frame then the done frame; a lock already there answers only the done frame.
 */
public final class EmulatedLocks {
    private static final Map<String, boolean[]> LOCKS = new ConcurrentHashMap<>();
    private static final byte H0 = 0x55, H1 = (byte) 0xAA;
    private static final Map<String, Integer> BATTERY = new ConcurrentHashMap<>();

    private EmulatedLocks() { }

    private static String key(String mac) { return mac == null ? "" : mac.replace(":", "").toUpperCase(); }

    /** Places a lock (raised) in range with its battery percent. */
    public static void place(String mac, int battery) {
        BATTERY.put(key(mac), battery);
        LOCKS.put(key(mac), new boolean[]{false});
    }

    public static boolean isDown(String mac) {
        boolean[] s = LOCKS.get(key(mac));
        return s != null && s[0];
    }

    public static void clear() {
        LOCKS.clear();
        BATTERY.clear();
    }

    /** For the SDK stand-ins: is a lock with this MAC (any case, with or without colons) in range. */
    public static boolean exists(String mac) { return LOCKS.containsKey(key(mac)); }

    /** For the SDK stand-ins: the placed locks' MACs in colon form. */
    public static List<String> macs() {
        List<String> list = new ArrayList<>();
        for (String k : LOCKS.keySet()) list.add(k.replaceAll("(..)(?!$)", "$1:"));
        return list;
    }

    /** For the SDK stand-ins: the lock receives a command frame; returns its reply frames in order. */
    public static List<byte[]> handle(String mac, byte[] cmd) {
        List<byte[]> out = new ArrayList<>();
        boolean[] s = LOCKS.get(key(mac));
        if (s == null || cmd == null || cmd.length < 4 || cmd[0] != H0 || cmd[1] != H1) return out;
        synchronized (s) {
            if (cmd[2] == 'a' && (cmd[3] == '1' || cmd[3] == '2')) {
                boolean wantDown = cmd[3] == '2';
                if (s[0] != wantDown) out.add(frame('A', wantDown ? '2' : '1'));
                out.add(frame('A', wantDown ? 'B' : 'A'));
                s[0] = wantDown;
            } else if (cmd[2] == 'c') {
                out.add(frame('C', BATTERY.get(key(mac))));
            }
        }
        return out;
    }

    private static byte[] frame(char kind, int value) { return new byte[]{H0, H1, (byte) kind, (byte) value}; }
}
