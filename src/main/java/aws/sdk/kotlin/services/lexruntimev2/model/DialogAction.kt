package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The next step the bot takes in the conversation. */
public class DialogAction private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DialogAction = Builder().apply(block).build()
    }

    public val type: DialogActionType = requireNotNull(builder.type) { "A non-null value must be provided for type" }
    /** The slot to ask for, when eliciting one. */
    public val slotToElicit: String? = builder.slotToElicit
    /** How the user spells the slot value. */
    public val slotElicitationStyle: StyleType? = builder.slotElicitationStyle
    /** The sub-slot to ask for in a composite slot. */
    public val subSlotToElicit: ElicitSubSlot? = builder.subSlotToElicit

    @SdkDsl
    public class Builder {
        public var type: DialogActionType? = null
        public var slotToElicit: String? = null
        public var slotElicitationStyle: StyleType? = null
        public var subSlotToElicit: ElicitSubSlot? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): DialogAction = DialogAction(this)

        internal fun correctErrors(): Builder {
            if (type == null) type = DialogActionType.SdkUnknown("no value provided")
            return this
        }
    }
}
