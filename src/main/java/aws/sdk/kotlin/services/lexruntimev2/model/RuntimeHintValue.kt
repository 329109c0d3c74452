/*
 * Wraps a single required phrase in a model built by a Builder DSL.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** One hint phrase. */
public class RuntimeHintValue private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RuntimeHintValue = Builder().apply(block).build()
    }

    /**
     * requireNotNull throws IllegalArgumentException at build() when phrase was never set.
     */
    public val phrase: String = requireNotNull(builder.phrase) { "A non-null value must be provided for phrase" }

    @SdkDsl
    public class Builder {
        public var phrase: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): RuntimeHintValue = RuntimeHintValue(this)

        internal fun correctErrors(): Builder {
            // Sets phrase to an empty string only if it is null, so a later build() passes the
            // check.
            if (phrase == null) phrase = ""
            return this
        }
    }
}
