/*
 * Checks that BitMask numbers bits from 1, with bit 1 the lowest, and that it formats them as six
 * digits.
 */
package app.ui.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BitMaskTest {

    @Test
    public void setsAndClearsOneBasedBits() {
        BitMask mask = new BitMask();
        mask.setBit(1, true);
        mask.setBit(3, true);
        // Bits 1 and 3 read as binary 101, padded to six digits.
        assertEquals("000101", mask.formatBits());
        assertTrue(mask.getBit(3));
        assertFalse(mask.getBit(2));

        mask.setBit(1, false);
        // After bit 1 is cleared only bit 3 is left, which is 4.
        assertEquals(4, mask.getBits());
    }
}
