/*
 * Recursive hint model in which each level holds its own hint values and a map from sub-slot name
 * to another RuntimeHintDetails. This lets hints nest as deep as sub-slots do. Built through a
 * Builder DSL with no required field.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The hint phrases for a slot, or hints for its sub-slots. */
public class RuntimeHintDetails private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RuntimeHintDetails = Builder().apply(block).build()
    }

    public val runtimeHintValues: List<RuntimeHintValue>? = builder.runtimeHintValues
    /**
     * Keys are sub-slot names; a nested entry may itself have subSlotHints.
     */
    public val subSlotHints: Map<String, RuntimeHintDetails>? = builder.subSlotHints

    @SdkDsl
    public class Builder {
        public var runtimeHintValues: List<RuntimeHintValue>? = null
        public var subSlotHints: Map<String, RuntimeHintDetails>? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): RuntimeHintDetails = RuntimeHintDetails(this)

        internal fun correctErrors(): Builder = this
    }
}
