package cn.melneria.framework.base.util;

/**
 * Misc Java number utilities.
 */
public class NumberUtils extends org.apache.commons.lang3.math.NumberUtils {
}
