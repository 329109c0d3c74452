/*
 * Exception for a throttled request. The companion invoke runs a DSL block on a Builder, and the
 * message it sets is passed up to LexRuntimeV2Exception.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The request rate is too high. */
public class ThrottlingException private constructor(builder: Builder) : LexRuntimeV2Exception(builder.message) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ThrottlingException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): ThrottlingException = ThrottlingException(this)

        /**
         * Returns the builder unchanged, so a null message is kept.
         */
        internal fun correctErrors(): Builder = this
    }
}
