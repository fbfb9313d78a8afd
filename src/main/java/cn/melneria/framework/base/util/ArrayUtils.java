/*
 * Extends the commons-lang3 ArrayUtils so that all of its static helpers can be reached through
 * this class. The main method calls a sample of those helpers on small literal arrays and discards
 * every result.
 */
package cn.melneria.framework.base.util;

public class ArrayUtils extends org.apache.commons.lang3.ArrayUtils {

    public static void main(String[] args) {
        //toString
        toString(new int[] { 1, 4, 2, 3 });
        toString(new Integer[] { 1, 4, 2, 3 });
        // For a null array, toString returns the given fallback text instead of failing.
        toString(null, "I'm nothing!");

        //isEquals
        isEquals(new int[] { 1, 2, 3 }, new int[] { 1, 2, 3 });//true
        isEquals(new int[] { 1, 3, 2 }, new int[] { 1, 2, 3 });//false
        isEquals(new int[] { 1, 2, 3, 3 }, new int[] { 1, 2, 3 });//false
        // These are false because the element types differ (int[] against long[]), even though the
        // values match.
        isEquals(new int[] { 1, 2, 3 }, new long[] { 1, 2, 3 });//false
        // Integer 2 does not equal Long 2L, so the arrays differ.
        isEquals(new Object[] { 1, 2, 3 }, new Object[] { 1, 2L, 3 });//false
        isEquals(new int[] { 1, 2, 3 }, null);//false
        isEquals(null, null);//true

        //toMap
        toMap(new Object[] { new Object[] { 1, 2 }, new Object[] { 3, 4 } });
        toMap(new Integer[][] { { 1, 2 }, { 3, 4 } });

        //clone
        clone(new int[] { 3, 2, 4 });

        //subarray
        subarray(new int[] { 3, 4, 1, 5, 6 }, 2, 4);//[1,5]
        // An end index past the length is clamped to the length, so indices 2 to 10 of a
        // five-element array give [1,5,6].
        subarray(new int[] { 3, 4, 1, 5, 6 }, 2, 10);//[1,5,6]

        //isSameLength
        isSameLength(new Integer[] { 1, 3, 5 }, new Long[] { 2L, 8L, 10L });//true
        getLength(new long[] { 1, 23, 3 });//3

        //isSameType
        isSameType(new long[] { 1, 3 }, new long[] { 8, 5, 6 });//true
        isSameType(new int[] { 1, 3 }, new long[] { 8, 5, 6 });//false

        //reverse
        int[] array = new int[] { 1, 2, 5 };
        // The reverse happens in place, so array becomes {5,2,1}.
        reverse(array);

        //indexOf
        indexOf(new int[] { 1, 3, 6 }, 6);
        // This returns -1 because 2 is not present.
        indexOf(new int[] { 1, 3, 6 }, 2);

        //lastIndexOf
        lastIndexOf(new int[] { 1, 3, 6 }, 6);

        //contains
        contains(new int[] { 3, 1, 2 }, 1);
        // Integer 1 does not equal Long 1L, so this returns false.
        contains(new Object[] { 3, 1, 2 }, 1L);

        //toObject
        toObject(new int[] { 1, 2 });

        //toPrimitive
        toPrimitive(new Integer[] { new Integer(1), new Integer(2) });

        //isEmpty
        isEmpty(new int[] {});
        // An array that holds one null still has length 1, so it is not empty.
        isEmpty(new Object[] { null });//false

        //addAll
        addAll(new int[] { 1, 3, 5 }, new int[] { 2, 4 });

        //add
        add(new int[] { 1, 3, 5 }, 4);

        //remove
        remove(new int[] { 1, 3, 5 }, 1);

        //removeElement
        removeElement(new int[] { 1, 3, 5 }, 3);
    }
}
