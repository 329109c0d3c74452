package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A dependency of the bot (such as its Lambda function or a speech service) failed. */
public class DependencyFailedException private constructor(builder: Builder) : LexRuntimeV2Exception(builder.message) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DependencyFailedException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): DependencyFailedException = DependencyFailedException(this)

        internal fun correctErrors(): Builder = this
    }
}
