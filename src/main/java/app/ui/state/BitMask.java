/*
 * Holds up to 32 on/off flags in one int, numbering the positions from 1 for the lowest bit.
 */
package app.ui.state;

public class BitMask {
    public int bits = 0; // 二进制数

    public String formatBits() {
        // Pads to at least six digits: bits = 5 gives "000101". Longer values are shown in full,
        // and a negative value gives all 32 digits.
        return String.format("%6s", Integer.toBinaryString(bits)).replace(' ', '0');
    }

    public int getBits() {
        return bits;
    }

    public boolean getBit(int i) {
        // Position i maps to bit i - 1; for example, with bits = 5, getBit(3) is true and
        // getBit(2) is false.
        return ((bits >> (i - 1)) & 1) == 1; // 将二进制数右移i-1位，并与1（000...0001）做与运算
    }

    public void setBit(int i, boolean value) {
        if (value) {
            // Java masks the shift count to 5 bits, so i should run from 1 to 32; i = 0 shifts by
            // -1 and lands on bit 31.
            bits = (bits | (1 << (i - 1))); // 将二进制数的第i位设为1
        } else {
            bits = (bits & ~(1 << (i - 1))); // 将二进制数的第i位设为0
        }
    }

    public void setBits(int bit) {
        bits = bit;
    }
}
