/*
 * Exception for a request that is not valid. The companion invoke runs a DSL block, and the
 * message it sets goes straight to LexRuntimeV2Exception.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The request is not valid. */
public class ValidationException private constructor(builder: Builder) : LexRuntimeV2Exception(builder.message) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ValidationException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): ValidationException = ValidationException(this)

        /**
         * Returns the builder as it is; the message may stay null.
         */
        internal fun correctErrors(): Builder = this
    }
}
