/*
 * Builds the sorted parameter map and the query-style text that a request signature is taken over.
 * A bean's fields are merged with extra entries and then joined as key=value pairs.
 */
package com.elmelio.colorful.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public class ObjectPrinter {

    /**
     * The bean's own instance fields, name to value, sorted by name.
     */
    public static Map<String, Object> beanToMap(Object bean) {
        // The TreeMap sorts keys in String order, with upper case before lower case. The output
        // order therefore does not depend on the order in which fields are declared.
        Map<String, Object> map = new TreeMap<>();
        // Fields inherited from a superclass are not included.
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Makes private fields readable.
            field.setAccessible(true);
            try {
                // A null field is stored as null, which beanToString prints as "null".
                map.put(field.getName(), field.get(bean));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    /**
     * "k1=v1&k2=v2" in the map's order, values as they are (not URL-encoded); the text the sig is
     * taken over.
     */
    public static String beanToString(Map<String, Object> map) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // For example, {a=1, b=x} gives "a=1&b=x".
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }

    /**
     * The bean's fields and the map's entries in one sorted map; the map's entries win on equal keys.
     */
    public static Map<String, Object> mergeMaps(Object bean, Map<String, Object> map) {
        Map<String, Object> merged = beanToMap(bean);
        // For example, a bean field page=1 and a map entry page=2 give page=2.
        merged.putAll(map);
        return merged;
    }
}
