package ble.util;

import java.util.BitSet;

/**
 * The packets of one record: which indexes arrived (one bit each) and their data, plus the
 * record's head. getBits() is the answer to the device: one bit per packet up to the last index,
 * lowest bit first, set when the packet arrived.
 */
public class BitMap {
    public byte[] head;
    public byte[][] datas;
    public int lastBitIndex;
    private final BitSet bits;

    public BitMap(int size, boolean keepData) {
        bits = new BitSet(size);
        datas = new byte[size][];
    }

    public void setBit(int index) {
        bits.set(index);
    }

    public void putData(int index, byte[] data) {
        if (index >= 0 && index < datas.length)
            datas[index] = data;
    }

    public void setLastBitIndex(int lastBitIndex) {
        this.lastBitIndex = lastBitIndex;
    }

    /** Whether every packet from 0 to lastBitIndex - 1 arrived. */
    public boolean testAllBits() {
        return bits.nextClearBit(0) >= lastBitIndex;
    }

    public byte[] getBits() {
        byte[] out = new byte[(lastBitIndex + 7) / 8];
        for (int i = 0; i < lastBitIndex; i++)
            if (bits.get(i))
                out[i / 8] |= 1 << (i % 8);
        return out;
    }

    public void clearDatas() {
        datas = new byte[datas.length][];
    }
}
