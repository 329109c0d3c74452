/*
 * Maps the wire names of dialog action types to six singleton objects, plus SdkUnknown for any
 * other string, so a value the code does not know still comes back out through value. DialogAction
 * requires a type, and its correctErrors falls back to SdkUnknown("no value provided") when none
 * is given.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

/** The kind of step a dialog action takes. */
public sealed class DialogActionType {
    public object Close : DialogActionType() {
        override val value: String = "Close"

        override fun toString(): String = value
    }
    public object ConfirmIntent : DialogActionType() {
        override val value: String = "ConfirmIntent"

        override fun toString(): String = value
    }
    public object Delegate : DialogActionType() {
        override val value: String = "Delegate"

        override fun toString(): String = value
    }
    public object ElicitIntent : DialogActionType() {
        override val value: String = "ElicitIntent"

        override fun toString(): String = value
    }
    public object ElicitSlot : DialogActionType() {
        override val value: String = "ElicitSlot"

        override fun toString(): String = value
    }
    /**
     * A type named None, unrelated to null; fromValue("None") returns it.
     */
    public object None : DialogActionType() {
        override val value: String = "None"

        override fun toString(): String = value
    }
    /**
     * Holds the raw string; toString wraps it, so an unknown "Elicit" prints as
     * SdkUnknown(Elicit).
     */
    public data class SdkUnknown(override val value: String) : DialogActionType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public abstract val value: String

    public companion object {
        /** Any string that is not a known value becomes [SdkUnknown]. */
        public fun fromValue(value: String): DialogActionType = when (value) {
            "Close" -> Close
            "ConfirmIntent" -> ConfirmIntent
            "Delegate" -> Delegate
            "ElicitIntent" -> ElicitIntent
            "ElicitSlot" -> ElicitSlot
            "None" -> None
            else -> SdkUnknown(value)
        }

        /**
         * Returns the six known objects in declaration order, never an SdkUnknown.
         */
        public fun values(): kotlin.collections.List<DialogActionType> = values

        /**
         * Built lazily on the first call.
         */
        private val values: kotlin.collections.List<DialogActionType> by lazy {
            listOf(Close, ConfirmIntent, Delegate, ElicitIntent, ElicitSlot, None)
        }
    }
}
