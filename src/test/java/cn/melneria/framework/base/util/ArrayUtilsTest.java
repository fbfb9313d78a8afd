/*
 * Smoke-runs ArrayUtils.main, then pins two recorded results of subarray and isEquals.
 */
package cn.melneria.framework.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ArrayUtilsTest {

    @Test
    public void mainRunsAndRecordedValuesHold() {
        ArrayUtils.main(new String[0]);
        // End index 10 lies past the length of 5, yet the result is just indices 2 to 4.
        assertArrayEquals(new int[] { 1, 5, 6 }, ArrayUtils.subarray(new int[] { 3, 4, 1, 5, 6 }, 2, 10));
        assertFalse(ArrayUtils.isEquals(new int[] { 1, 2, 3 }, new long[] { 1, 2, 3 }));
    }
}
