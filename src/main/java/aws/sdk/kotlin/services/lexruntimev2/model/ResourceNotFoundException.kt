/*
 * Exception type built from a DSL block. Its only setting, message, goes to LexRuntimeV2Exception,
 * whose one-argument constructor passes a null cause.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The bot, alias, locale or session does not exist. */
public class ResourceNotFoundException private constructor(builder: Builder) : LexRuntimeV2Exception(builder.message) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ResourceNotFoundException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi internal constructor()
        /**
         * The class constructor is private, so instances come only from here by way of invoke.
         */
        @PublishedApi internal fun build(): ResourceNotFoundException = ResourceNotFoundException(this)

        internal fun correctErrors(): Builder = this
    }
}
