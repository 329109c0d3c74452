/*
 * Immutable output model of putSession. It holds the audio in a ByteStream and several String
 * fields that are not parsed into typed models here, unlike the Message and SessionState fields of
 * PutSessionRequest.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.content.ByteStream

/** Output of putSession; header values stay as sent (compressed, base64-encoded JSON). */
public class PutSessionResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): PutSessionResponse = Builder().apply(block).build()
    }

    /** The format of [audioStream]. */
    public val contentType: String? = builder.contentType
    public val messages: String? = builder.messages
    /**
     * Left as a String, so reading it as a SessionState takes decoding that this class does not
     * do.
     */
    public val sessionState: String? = builder.sessionState
    public val requestAttributes: String? = builder.requestAttributes
    public val sessionId: String? = builder.sessionId
    public val audioStream: ByteStream? = builder.audioStream

    @SdkDsl
    public class Builder {
        public var contentType: String? = null
        public var messages: String? = null
        public var sessionState: String? = null
        public var requestAttributes: String? = null
        public var sessionId: String? = null
        public var audioStream: ByteStream? = null

        @PublishedApi internal constructor()
        /**
         * Copies each builder field as it is; nothing is required, so an empty builder gives an
         * all-null response.
         */
        @PublishedApi internal fun build(): PutSessionResponse = PutSessionResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
