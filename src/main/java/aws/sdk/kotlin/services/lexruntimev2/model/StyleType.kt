/*
 * Closed set of spelling styles, following the same pattern as Shape. The known cases are
 * singletons with wire strings, SdkUnknown takes any other string, and the known ones are listed
 * lazily.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

/** How the user spells a slot value. */
public sealed class StyleType {
    public object Default : StyleType() {
        override val value: String = "Default"

        override fun toString(): String = value
    }
    public object SpellByLetter : StyleType() {
        override val value: String = "SpellByLetter"

        override fun toString(): String = value
    }
    public object SpellByWord : StyleType() {
        override val value: String = "SpellByWord"

        override fun toString(): String = value
    }
    /**
     * fromValue("spellbyletter") gives SdkUnknown("spellbyletter") because the match is
     * case-sensitive, and printing it gives SdkUnknown(spellbyletter).
     */
    public data class SdkUnknown(override val value: String) : StyleType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public abstract val value: String

    public companion object {
        /** Any string that is not a known value becomes [SdkUnknown]. */
        public fun fromValue(value: String): StyleType = when (value) {
            "Default" -> Default
            "SpellByLetter" -> SpellByLetter
            "SpellByWord" -> SpellByWord
            else -> SdkUnknown(value)
        }

        /**
         * Returns the same list on each call, without SdkUnknown.
         */
        public fun values(): kotlin.collections.List<StyleType> = values

        private val values: kotlin.collections.List<StyleType> by lazy {
            listOf(Default, SpellByLetter, SpellByWord)
        }
    }
}
