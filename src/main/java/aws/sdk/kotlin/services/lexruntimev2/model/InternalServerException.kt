/*
 * Exception type for a server-side failure, built through a DSL block whose only setting, message,
 * is passed to LexRuntimeV2Exception with no cause.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The service failed while handling the request. */
public class InternalServerException private constructor(builder: Builder) : LexRuntimeV2Exception(builder.message) {
    public companion object {
        /**
         * Runs the block on a fresh Builder and builds at once, so a block that never sets message
         * gives an exception whose message is null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): InternalServerException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): InternalServerException = InternalServerException(this)

        internal fun correctErrors(): Builder = this
    }
}
