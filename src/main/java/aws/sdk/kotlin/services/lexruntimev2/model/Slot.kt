/*
 * Recursive slot model in which a Slot holds a Value, a list of Slot under values, or a map of
 * named sub-slots, with shape naming which form applies.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A slot's value, or its values and sub-slots. */
public class Slot private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Slot = Builder().apply(block).build()
    }

    /** Whether the slot holds one value, a list or sub-slots. */
    public val shape: Shape? = builder.shape
    public val subSlots: Map<String, Slot>? = builder.subSlots
    public val value: Value? = builder.value
    /**
     * build() does not check that the filled fields match shape; a Scalar slot with values set
     * still builds.
     */
    public val values: List<Slot>? = builder.values

    @SdkDsl
    public class Builder {
        public var shape: Shape? = null
        public var subSlots: Map<String, Slot>? = null
        public var value: Value? = null
        public var values: List<Slot>? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): Slot = Slot(this)

        internal fun correctErrors(): Builder = this
    }
}
