package com.lordalio.app.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Util {
    /**
     * Field name → value of a bean, for Retrofit @FieldMap/@QueryMap (which reject nulls, so null
     * values are dropped). Dates go on the wire as "yyyy-MM-dd HH:mm:ss".
     */
    public static Map<String, Object> objectToMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        if (bean == null) return map;
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) continue;
                field.setAccessible(true);
                try {
                    Object value = field.get(bean);
                    if (value instanceof Date) value = FormatUtil.formatFillTime((Date) value);
                    if (value != null) map.put(field.getName(), value);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }
}
