// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.serde

/** The shape of a serialized field. */
public enum class SerialKind { Blob, Boolean, Double, Enum, List, Long, Map, String, Struct }

/** A protocol-specific fact about a field, such as its serial name. */
public interface FieldTrait

/** Describes one field; [index] is its registration order in [SdkObjectDescriptor.build]. */
public class SdkFieldDescriptor(public val kind: SerialKind, internal vararg val traits: FieldTrait) {
    public var index: Int = 0
        internal set
}

/** Describes a struct: its fields in registration order. */
public class SdkObjectDescriptor private constructor(internal val fields: List<SdkFieldDescriptor>) {
    /** Registers fields, numbering them from 0. */
    public class Builder internal constructor() {
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        public fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields.add(descriptor)
        }
    }

    public companion object {
        public fun build(block: Builder.() -> Unit): SdkObjectDescriptor = SdkObjectDescriptor(Builder().apply(block).fields)
    }
}
