/*
 * Represents an intent by name with optional slot values and confirmation; name is the one
 * required field.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** An intent and its slots. */
public class Intent private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Intent = Builder().apply(block).build()
    }

    /**
     * Intent { } without a name throws IllegalArgumentException; the example sets name =
     * "OrderFlowers".
     */
    public val name: String = requireNotNull(builder.name) { "A non-null value must be provided for name" }
    /** The slot values, by slot name. */
    public val slots: Map<String, Slot>? = builder.slots
    /** Whether the user confirmed or denied the intent. */
    public val confirmationState: ConfirmationState? = builder.confirmationState

    @SdkDsl
    public class Builder {
        public var name: String? = null
        /**
         * Keyed by slot name; null when no slots are given.
         */
        public var slots: Map<String, Slot>? = null
        public var confirmationState: ConfirmationState? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): Intent = Intent(this)

        /**
         * Fills a missing name with an empty string so build passes.
         */
        internal fun correctErrors(): Builder {
            if (name == null) name = ""
            return this
        }
    }
}
