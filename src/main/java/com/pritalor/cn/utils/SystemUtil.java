/*
 * Declares a class named SystemUtil with no members.
 */
package com.pritalor.cn.utils;

public class SystemUtil {
}
