/*
 * Defines the error for a failed upstream answer, holding only an optional message that is passed
 * to LexRuntimeV2Exception.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A dependency of the bot (such as its Lambda function) answered badly. */
public class BadGatewayException private constructor(builder: Builder) : LexRuntimeV2Exception(builder.message) {
    public companion object {
        /**
         * Never throws: the message may be left null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): BadGatewayException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): BadGatewayException = BadGatewayException(this)

        /**
         * Returns the builder unchanged, since nothing is required.
         */
        internal fun correctErrors(): Builder = this
    }
}
