/*
 * Top-level hint container holding a two-level map whose leaves are RuntimeHintDetails, built
 * through the Builder DSL.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Hints that improve slot recognition. */
public class RuntimeHints private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RuntimeHints = Builder().apply(block).build()
    }

    /** Hints by intent name, then slot name. */
    public val slotHints: Map<String, Map<String, RuntimeHintDetails>>? = builder.slotHints

    @SdkDsl
    public class Builder {
        /**
         * For example, slotHints["BookHotel"]["City"] reaches the details for slot City of intent
         * BookHotel; a missing key at either level gives null.
         */
        public var slotHints: Map<String, Map<String, RuntimeHintDetails>>? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): RuntimeHints = RuntimeHints(this)

        internal fun correctErrors(): Builder = this
    }
}
