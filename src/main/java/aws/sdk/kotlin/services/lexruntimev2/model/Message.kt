/*
 * Immutable message model built from a Builder DSL. contentType is its one required field, and
 * requireNotNull checks it when build() runs the constructor. Calling correctErrors first fills
 * that field so the check passes.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A message to the user. */
public class Message private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Message = Builder().apply(block).build()
    }

    /** The format of the message. */
    public val contentType: MessageContentType = requireNotNull(builder.contentType) { "A non-null value must be provided for contentType" }
    public val content: String? = builder.content
    /** A card with buttons, for an ImageResponseCard message. */
    public val imageResponseCard: ImageResponseCard? = builder.imageResponseCard

    @SdkDsl
    public class Builder {
        public var contentType: MessageContentType? = null
        public var content: String? = null
        public var imageResponseCard: ImageResponseCard? = null

        @PublishedApi internal constructor()
        /**
         * Throws IllegalArgumentException from requireNotNull if contentType is still null at this
         * point.
         */
        @PublishedApi internal fun build(): Message = Message(this)

        internal fun correctErrors(): Builder {
            // Sets SdkUnknown("no value provided") only when contentType is null, so a value
            // already set is kept and a later build() no longer throws.
            if (contentType == null) contentType = MessageContentType.SdkUnknown("no value provided")
            return this
        }
    }
}
