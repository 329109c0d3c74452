package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 *  Provides a score that indicates how confident Amazon Lex is that an intent satisfies the user's intent.
 */
public class ConfidenceScore private constructor(builder: Builder) {
    public companion object {
        /**
         * score has a default of 0.0, so an empty block still builds successfully.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ConfidenceScore = Builder().apply(block).build()
    }

    /**
     *  A score that indicates how confident Amazon Lex is that an intent satisfies the user's intent. Ranges between 0.00 and 1.00. Higher scores indicate higher confidence.
     */
    public val score: kotlin.Double = builder.score

    override fun toString(): kotlin.String = buildString {
        append("ConfidenceScore(")
        append("score=$score")
        append(")")
    }

    /**
     * Uses Double.hashCode, which stays consistent with the Double.equals call used in equals.
     */
    override fun hashCode(): kotlin.Int {
        var result = score.hashCode()
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ConfidenceScore

        // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, unlike IEEE
        // `==`. This keeps equals in line with hashCode.
        if (!(score.equals(other.score))) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ConfidenceScore = Builder(this).apply(block).build()

    /**
     *  DSL builder for [ConfidenceScore]
     */
    @SdkDsl
    public class Builder {
        /**
         *  A score that indicates how confident Amazon Lex is that an intent satisfies the user's intent. Ranges between 0.00 and 1.00. Higher scores indicate higher confidence.
         */
        public var score: kotlin.Double = 0.0

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ConfidenceScore) : this() {
            this.score = x.score
        }

        @PublishedApi
        internal fun build(): ConfidenceScore = ConfidenceScore(this)

        // Nothing to correct, because score is non-null and always has a default value.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
