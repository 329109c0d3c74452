package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The state of a session: dialog, intent, hints and attributes. */
public class SessionState private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): SessionState = Builder().apply(block).build()
    }

    /** The next step the bot takes. */
    public val dialogAction: DialogAction? = builder.dialogAction
    public val intent: Intent? = builder.intent
    /** Hints that improve slot recognition. */
    public val runtimeHints: RuntimeHints? = builder.runtimeHints
    /** Application-defined attributes of the session. */
    public val sessionAttributes: Map<String, String>? = builder.sessionAttributes

    @SdkDsl
    public class Builder {
        public var dialogAction: DialogAction? = null
        public var intent: Intent? = null
        public var runtimeHints: RuntimeHints? = null
        public var sessionAttributes: Map<String, String>? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): SessionState = SessionState(this)

        internal fun correctErrors(): Builder = this
    }
}
