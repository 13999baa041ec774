package com.pritalor.cn.utils;

import java.lang.reflect.Field;

/**
 * 反射工具
 */
public class ReflectHelper {

	/**
	 * Reads a field of obj by name, private or declared in a superclass.
	 */
	public static Object getValueByFieldName(Object obj, String fieldName)
			throws NoSuchFieldException, IllegalAccessException {
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(obj);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(fieldName);
	}
}
