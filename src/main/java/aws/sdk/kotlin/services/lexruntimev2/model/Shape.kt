/*
 * Closed set of slot shapes with an SdkUnknown fallback case. fromValue maps an exact wire string
 * to a singleton and wraps anything else, so an unknown shape keeps its text in value.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

/** Whether a slot holds one value, a list or sub-slots. */
public sealed class Shape {
    public object Composite : Shape() {
        override val value: String = "Composite"

        override fun toString(): String = value
    }
    /**
     * This nested List shadows kotlin.collections.List inside Shape, which is why values() and the
     * lazy list name the collection type in full.
     */
    public object List : Shape() {
        override val value: String = "List"

        override fun toString(): String = value
    }
    public object Scalar : Shape() {
        override val value: String = "Scalar"

        override fun toString(): String = value
    }
    public data class SdkUnknown(override val value: String) : Shape() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public abstract val value: String

    public companion object {
        /** Any string that is not a known value becomes [SdkUnknown]. */
        public fun fromValue(value: String): Shape = when (value) {
            "Scalar" -> Scalar
            "List" -> List
            "Composite" -> Composite
            else -> SdkUnknown(value)
        }

        public fun values(): kotlin.collections.List<Shape> = values

        private val values: kotlin.collections.List<Shape> by lazy {
            // Lists the known cases only, in this order, and is built on the first values() call.
            listOf(Composite, List, Scalar)
        }
    }
}
