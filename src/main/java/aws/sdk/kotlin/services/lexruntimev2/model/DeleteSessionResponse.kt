/*
 * Holds the ids of the session the service reports as deleted; the example prints sessionId and
 * botId from it.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Output of deleteSession: the session that was removed. */
public class DeleteSessionResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteSessionResponse = Builder().apply(block).build()
    }

    /**
     * Every field is nullable, so a reply naming no session still builds; readers should expect
     * nulls.
     */
    public val botId: String? = builder.botId
    public val botAliasId: String? = builder.botAliasId
    public val localeId: String? = builder.localeId
    public val sessionId: String? = builder.sessionId

    @SdkDsl
    public class Builder {
        public var botId: String? = null
        public var botAliasId: String? = null
        public var localeId: String? = null
        public var sessionId: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): DeleteSessionResponse = DeleteSessionResponse(this)

        /**
         * Returns the builder as is; there is no required field to default.
         */
        internal fun correctErrors(): Builder = this
    }
}
