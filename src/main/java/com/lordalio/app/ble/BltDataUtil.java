package com.lordalio.app.ble;

/**
 * Frames of the parking-lock protocol (service f1f0, written to f1f1, notified on f1f2).
 * Every frame is 4 bytes: 0x55, 0xAA, kind, value. App to lock: kind 'a' = move the lock with
 * value '1' raise ({@link #upCarLock}) or '2' lower ({@link #downCarLock}); kind 'c' value '0' =
 * ask for the battery ({@link #queryBatteryCarLock}). Lock to app: kind 'A' = lock state with value
 * '1' raising, 'A' raised, '2' lowering, 'B' lowered, '3' moving (blocked), '0' initial state,
 * 'a' already up, 'b' already down; kind 'C' = battery with value = percent (0..100, raw byte).
 * A lock told to move answers the "-ing" frame, then the done frame ('1' then 'A', or '2' then 'B');
 * if it is already where it was told to go it answers only the done frame ('A' or 'B').
 * A battery query is answered with one 'C' frame.
 */
public class BltDataUtil {
    private static final byte H0 = 0x55, H1 = (byte) 0xAA;

    public static final byte[] upCarLock = {H0, H1, 'a', '1'};
    public static final byte[] downCarLock = {H0, H1, 'a', '2'};
    public static final byte[] queryBatteryCarLock = {H0, H1, 'c', '0'};

    public static final byte[] onUping = {H0, H1, 'A', '1'};
    public static final byte[] onUped = {H0, H1, 'A', 'A'};
    public static final byte[] onDowning = {H0, H1, 'A', '2'};
    public static final byte[] onDown = {H0, H1, 'A', 'B'};
    public static final byte[] onYunDong = {H0, H1, 'A', '3'};
    public static final byte[] onJinZhi = {H0, H1, 'A', '0'};
    public static final byte[] onqUped = {H0, H1, 'A', 'a'};
    public static final byte[] onqDown = {H0, H1, 'A', 'b'};
}
