package ble.util;

/** The received-sequence set of EcgSave: java.util.BitSet under the name its caller imports. */
public class BitSet extends java.util.BitSet {
    public BitSet(int bits) {
        super(bits);
    }
}
