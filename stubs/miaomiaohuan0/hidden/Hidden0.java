/*
 * Stand-in for the code protector's hidden static set-up. No native library ships and nothing is
 * decoded, so each set-up call does nothing.
 */
package miaomiaohuan0.hidden;

public class Hidden0 {
    public static void special_clinit_0_280(Class<?> clazz) {
    }

    public static void special_clinit_1_250(Class<?> clazz) {
    }
}
