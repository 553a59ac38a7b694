/*
 * Receives connection, discovery, read-completion and incoming-data events from GattCallback.
 */
package ble;

public interface NCallback {
    public void onConnect();

    public void onServicesDiscovered();

    public void onReadCallback();

    public void onRead(byte[] values);

    public void onDisconnect();

}
