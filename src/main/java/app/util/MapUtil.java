/*
 * Puts firstKey to firstValue, then key to number's decimal text; if the keys are equal, the
 * second put wins.
 */
package app.util;

import java.util.Map;

public final class MapUtil {
    public static void putEntries(Map map, String firstKey,String firstValue, int number, String key) {
        map.put(firstKey, firstValue);
        map.put(key, String.valueOf(number));
    }
}
