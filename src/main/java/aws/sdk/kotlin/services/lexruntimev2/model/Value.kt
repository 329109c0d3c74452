/*
 * Slot value with a required interpreted string plus optional original text and resolved values.
 * Building fails if interpretedValue was never set, and correctErrors prevents that failure.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A slot value as heard and as resolved. */
public class Value private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Value = Builder().apply(block).build()
    }

    /** The value the bot settled on. */
    public val interpretedValue: String = requireNotNull(builder.interpretedValue) { "A non-null value must be provided for interpretedValue" }
    public val originalValue: String? = builder.originalValue
    /** The values the input may resolve to. */
    public val resolvedValues: List<String>? = builder.resolvedValues

    @SdkDsl
    public class Builder {
        public var interpretedValue: String? = null
        public var originalValue: String? = null
        public var resolvedValues: List<String>? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): Value = Value(this)

        internal fun correctErrors(): Builder {
            // The constructor calls requireNotNull on interpretedValue, so a missing value is
            // replaced with an empty string here. Calling build without this step on a builder
            // lacking the value throws IllegalArgumentException.
            if (interpretedValue == null) interpretedValue = ""
            return this
        }
    }
}
