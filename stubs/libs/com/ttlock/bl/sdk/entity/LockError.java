// Stand-in for the TTLock SDK's LockError: why a lock call failed (the app shows its name).
package com.ttlock.bl.sdk.entity;

public enum LockError {
    /** The lock data or the lock's MAC is empty. */
    DATA_FORMAT_ERROR,
    /** Bluetooth is off or missing. */
    BLUETOOTH_OFF,
    SCAN_FAILED
}
