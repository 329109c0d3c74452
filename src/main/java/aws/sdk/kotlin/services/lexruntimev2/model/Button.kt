package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 *  Defines options to show to the end-user. Example use (lambda syntax):
 *
 *  ```
 *  val x = Button{
 *      text = "string"
 *      value = "string"
 *  }
 *  ```
 */
public class Button private constructor(builder: Builder) {
    public companion object {
        /**
         * Lets callers write `Button { ... }`. build() throws IllegalArgumentException if text or
         * value is still null after the block runs.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Button = Builder().apply(block).build()
    }

    /**
     *  The text that appears on the button. When the user selects the button, Amazon Lex sends the corresponding `value` string back to your application as the input transcript.
     */
    public val text: kotlin.String = requireNotNull(builder.text) { "A non-null value must be provided for text" }

    /**
     *  The value returned to Amazon Lex when the user selects the button. If you are using the console to configure the buttons, this is value of the `value` field that you enter when you configure the button.
     *
     *  Amazon Lex sends this value back in the `requestAttributes` field of the `PutSession` operation.
     */
    public val value: kotlin.String = requireNotNull(builder.value) { "A non-null value must be provided for value" }

    override fun toString(): kotlin.String = buildString {
        append("Button(")
        append("text=$text,")
        append("value=$value")
        append(")")
    }

    /**
     * Mixes the same two fields that equals compares, so equal buttons always hash alike. Both
     * fields are non-null, so no null fallback is needed.
     */
    override fun hashCode(): kotlin.Int {
        var result = text.hashCode()
        result = 31 * result + (value.hashCode())
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, not just an instance of Button.
        if (other == null || this::class != other::class) return false

        other as Button

        if (text != other.text) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Starts from a builder already holding this button's text and value, so the block only needs
     * to set the fields it changes.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): Button = Builder(this).apply(block).build()

    /**
     *  DSL builder for [Button]
     */
    @SdkDsl
    public class Builder {
        /**
         *  The text that appears on the button. When the user selects the button, Amazon Lex sends the corresponding `value` string back to your application as the input transcript.
         */
        public var text: kotlin.String? = null

        /**
         *  The value returned to Amazon Lex when the user selects the button. If you are using the console to configure the buttons, this is value of the `value` field that you enter when you configure the button.
         *
         *  Amazon Lex sends this value back in the `requestAttributes` field of the `PutSession` operation.
         */
        public var value: kotlin.String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: Button) : this() {
            this.text = x.text
            this.value = x.value
        }

        @PublishedApi
        internal fun build(): Button = Button(this)

        // Replaces a missing text or value with an empty string so that build() no longer fails
        // its non-null checks.
        internal fun correctErrors(): Builder {
            if (text == null) text = ""
            if (value == null) value = ""
            return this
        }
    }
}
