/*
 * Defines the error raised when the caller lacks permission, built through the same builder
 * pattern as the model classes, with only an optional message.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The caller may not perform the action. */
public class AccessDeniedException private constructor(builder: Builder) : LexRuntimeV2Exception(builder.message) {
    public companion object {
        /**
         * Runs block on a new Builder and builds the exception; this never throws, since message
         * may stay null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): AccessDeniedException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): AccessDeniedException = AccessDeniedException(this)

        /**
         * Nothing is required, so there is nothing to fill in.
         */
        internal fun correctErrors(): Builder = this
    }
}
