/*
 * Models a closed set of confirmation states as singleton objects, plus SdkUnknown, which keeps
 * any other string instead of rejecting it. Each state's value is its wire string and doubles as
 * its toString.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

public sealed class ConfirmationState {
    public object Confirmed : ConfirmationState() {
        override val value: kotlin.String = "Confirmed"

        override fun toString(): kotlin.String = value
    }
    public object Denied : ConfirmationState() {
        override val value: kotlin.String = "Denied"

        override fun toString(): kotlin.String = value
    }
    /**
     *  Initial value, don't use this value
     */
    public object None : ConfirmationState() {
        override val value: kotlin.String = "None"

        override fun toString(): kotlin.String = value
    }
    /**
     * As a data class, two SdkUnknown instances holding the same string compare equal.
     */
    public data class SdkUnknown(override val value: kotlin.String): ConfirmationState() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public abstract val value: kotlin.String

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "confirmed" becomes SdkUnknown("confirmed").
         */
        public fun fromValue(value: kotlin.String): ConfirmationState = when (value) {
            "None" -> None
            "Confirmed" -> Confirmed
            "Denied" -> Denied
            else -> SdkUnknown(value)
        }
        public fun values(): kotlin.collections.List<ConfirmationState> = values

        /**
         * Lists only the three known states; SdkUnknown is never included.
         */
        private val values: kotlin.collections.List<ConfirmationState> by lazy {
            listOf(Confirmed, Denied, None)
        }
    }
}
