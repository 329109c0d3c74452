/*
 * Describes a response card; title is required and checked by the constructor, while subtitle,
 * image and buttons may be absent.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A card with an image and buttons shown to the user. */
public class ImageResponseCard private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ImageResponseCard = Builder().apply(block).build()
    }

    /**
     * A missing title makes invoke throw IllegalArgumentException.
     */
    public val title: String = requireNotNull(builder.title) { "A non-null value must be provided for title" }
    public val subtitle: String? = builder.subtitle
    public val imageUrl: String? = builder.imageUrl
    /**
     * Both null and an empty list are allowed.
     */
    public val buttons: List<Button>? = builder.buttons

    @SdkDsl
    public class Builder {
        public var title: String? = null
        public var subtitle: String? = null
        public var imageUrl: String? = null
        public var buttons: List<Button>? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): ImageResponseCard = ImageResponseCard(this)

        /**
         * Fills a missing title with an empty string so build succeeds.
         */
        internal fun correctErrors(): Builder {
            if (title == null) title = ""
            return this
        }
    }
}
