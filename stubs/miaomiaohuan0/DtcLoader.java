/*
 * Stand-in for the code protector's runtime loader. The protector's native library does not ship,
 * and the activities' bodies are plain Java, so this registers nothing.
 */
package miaomiaohuan0;

public class DtcLoader {
    public static void registerNativesForClass(int index, Class<?> clazz) {
    }
}
