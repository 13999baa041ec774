/*
 * Exposes one permission name as a string constant, nested under a class called permission.
 */
package cn.com.pritalor.android;

public final class Manifest {
    public static final class permission {
        public static final String android = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.cn.com.pritalor.android";
    }
}
