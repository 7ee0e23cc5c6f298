// Stand-in for Kotlin's null-check intrinsics (kotlin.jvm.internal.Intrinsics) under the obfuscated name the app calls.
package e.f.b;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {
    private a_2() {}

    /** checkNotNull */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void e(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }
}
