/* Stand-in for part of the Firebase Realtime Database client (com.google.firebase:firebase-database):
   how it turns the app's objects into tree values and back again. */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Tree values are String, Boolean, Long, Double or an unmodifiable map of child key to value, kept
 * in key order; beans are mapped by their public getters and fields, and back by their setters and
 * fields, under the property name (the accessor's name without get/set/is, leading capitals
 * lowered).
 */
final class Values {

    /** Keys that are 32-bit integers come first, by number, then the others as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInt(a);
            Integer y = asInt(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private Values() {
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?[0-9]{1,10}")) {
            return null;
        }
        long n = Long.parseLong(key);
        return n == (int) n ? (int) n : null;
    }

    /** What the app passes to setValue as a tree value; null (also for an empty map) means no node. */
    @SuppressWarnings("unchecked")
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // Lists and arrays are refused here with an IllegalArgumentException. The library instead
        // stores a list as children keyed 0, 1, 2 and so on.
        if (value instanceof Collection || value.getClass().isArray()) {
            throw new IllegalArgumentException("Lists are not kept by this database: " + value.getClass().getName());
        }
        Map<Object, Object> source = value instanceof Map ? (Map<Object, Object>) value : beanToMap(value);
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<Object, Object> entry : source.entrySet()) {
            Object child = toTree(entry.getValue());
            if (child != null) {
                node.put(String.valueOf(entry.getKey()), child);
            }
        }
        return node.isEmpty() ? null : Collections.unmodifiableSortedMap(node);
    }

    private static Map<Object, Object> beanToMap(Object bean) {
        Map<Object, Object> map = new HashMap<>();
        try {
            for (Field field : bean.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    map.put(field.getName(), field.get(bean));
                }
            }
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                boolean getter = name.startsWith("get") && name.length() > 3
                        || name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class;
                if (getter && method.getParameterTypes().length == 0 && method.getReturnType() != void.class
                        && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class) {
                    map.put(propertyName(name), method.invoke(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't read " + bean.getClass().getName(), e);
        }
        return map;
    }

    private static String propertyName(String accessor) {
        char[] chars = accessor.substring(accessor.startsWith("is") ? 2 : 3).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /** A tree value for the app to own: objects become HashMaps. */
    @SuppressWarnings("unchecked")
    static Object toPlain(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        // This always gives a HashMap. The library's getValue can instead return a List when the
        // child keys are mostly consecutive integers from 0.
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            map.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return map;
    }

    /** A tree value as the given type: numbers converted, maps as HashMaps, objects as beans. */
    @SuppressWarnings("unchecked")
    static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == Object.class || Map.class.isAssignableFrom(type)) {
            return toPlain(value);
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.class || type == int.class) {
                return number.intValue();
            }
            if (type == Long.class || type == long.class) {
                return number.longValue();
            }
            if (type == Double.class || type == double.class) {
                return number.doubleValue();
            }
            if (type == Float.class || type == float.class) {
                return number.floatValue();
            }
        }
        if (type.isInstance(value) || type == boolean.class && value instanceof Boolean) {
            return value;
        }
        if (value instanceof Map && !type.isPrimitive() && !type.getName().startsWith("java.")) {
            return toBean((Map<String, Object>) value, type);
        }
        // Conversion failures here throw IllegalArgumentException, where the library throws its
        // own DatabaseException.
        throw new IllegalArgumentException("Can't convert " + value.getClass().getSimpleName() + " to " + type.getName());
    }

    private static Object toBean(Map<String, Object> node, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> entry : node.entrySet()) {
                Method setter = setterFor(type, entry.getKey());
                if (setter != null) {
                    setter.invoke(bean, convert(entry.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                for (Field field : type.getFields()) {
                    if (field.getName().equals(entry.getKey()) && !Modifier.isStatic(field.getModifiers())) {
                        field.set(bean, convert(entry.getValue(), field.getType()));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't make a " + type.getName() + " from " + node.keySet(), e);
        }
    }

    private static Method setterFor(Class<?> type, String property) {
        for (Method method : type.getMethods()) {
            if (method.getName().startsWith("set") && method.getName().length() > 3
                    && method.getParameterTypes().length == 1 && !Modifier.isStatic(method.getModifiers())
                    && propertyName(method.getName()).equals(property)) {
                return method;
            }
        }
        return null;
    }
}
