/*
 * Describes a sub-slot to ask for, nesting further sub-slots to any depth; each level needs a
 * name.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A sub-slot to ask for; may nest a further sub-slot. */
public class ElicitSubSlot private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ElicitSubSlot = Builder().apply(block).build()
    }

    /**
     * Throws IllegalArgumentException when a level's name is unset.
     */
    public val name: String = requireNotNull(builder.name) { "A non-null value must be provided for name" }
    /**
     * A null ends the chain.
     */
    public val subSlotToElicit: ElicitSubSlot? = builder.subSlotToElicit

    @SdkDsl
    public class Builder {
        public var name: String? = null
        public var subSlotToElicit: ElicitSubSlot? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): ElicitSubSlot = ElicitSubSlot(this)

        /**
         * Gives a missing name an empty string so build passes.
         */
        internal fun correctErrors(): Builder {
            if (name == null) name = ""
            return this
        }
    }
}
