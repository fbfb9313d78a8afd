/*
 * Checks that toInt parses "12" and falls back to the given default 7 for the non-numeric "1x".
 */
package cn.melneria.framework.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void badInputFallsBackToDefault() {
        assertEquals(12, NumberUtils.toInt("12", 7));
        assertEquals(7, NumberUtils.toInt("1x", 7));
    }
}
