package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// material3's HorizontalDivider in its compiled form, the JVM method HorizontalDivider-9IZ8Weo of
// DividerKt, which Kotlin source cannot name: the intakes screen's pieces call it so.
private val horizontalDivider = Class.forName("androidx.compose.material3.DividerKt").getMethod(
    "HorizontalDivider-9IZ8Weo",
    Modifier::class.java, Float::class.java, Long::class.java, Composer::class.java, Int::class.java, Int::class.java,
)

fun HorizontalDivider_9IZ8Weo(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) {
    horizontalDivider.invoke(null, modifier, thickness, color, composer, changed, default)
}
