/*
 * Defines the error for a session changed concurrently; its builder holds just an optional
 * message.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The session is being changed by another request. */
public class ConflictException private constructor(builder: Builder) : LexRuntimeV2Exception(builder.message) {
    public companion object {
        /**
         * Runs block on a fresh builder; message stays null unless set.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ConflictException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): ConflictException = ConflictException(this)

        /**
         * No required field, so nothing is filled in.
         */
        internal fun correctErrors(): Builder = this
    }
}
