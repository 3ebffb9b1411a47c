// Stand-in for the TTLock SDK's ExtendedBluetoothDevice: a lock seen by the Bluetooth LE scan.
package com.ttlock.bl.sdk.api;

public class ExtendedBluetoothDevice {
    private final String name;
    private final String address;

    ExtendedBluetoothDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    /** The lock's MAC. */
    public String getAddress() {
        return address;
    }
}
