// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.serde

/** Writes a document. */
public interface Serializer {
    /** Opens a struct; the caller closes it with [StructSerializer.endStruct]. */
    public fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer
}

/** Writes the fields of an open struct, in call order. */
public interface StructSerializer {
    public fun field(descriptor: SdkFieldDescriptor, value: String)
    public fun field(descriptor: SdkFieldDescriptor, value: Long)
    public fun field(descriptor: SdkFieldDescriptor, value: Boolean)
    /** Writes the bytes base64-encoded. */
    public fun field(descriptor: SdkFieldDescriptor, value: ByteArray)
    public fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable)
    public fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit)
    public fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit)
    public fun endStruct()
}

/** Writes the elements of a list. */
public interface ListSerializer {
    public fun serializeSdkSerializable(value: SdkSerializable)
    public fun serializeString(value: String)
}

/** Writes the entries of a map. */
public interface MapSerializer {
    public fun entry(key: String, value: String)
    public fun entry(key: String, value: SdkSerializable)
    /** Writes a map nested under [key]. */
    public fun mapEntry(key: String, block: MapSerializer.() -> Unit)
}

/** A value that writes itself to a [Serializer]. */
public fun interface SdkSerializable {
    public fun serialize(serializer: Serializer)
}

/** Wraps [input] and the function that writes it. */
public fun <T> asSdkSerializable(input: T, serializeFn: (Serializer, T) -> Unit): SdkSerializable =
    SdkSerializable { serializeFn(it, input) }

/** Writes a whole struct: opens it, runs [block], closes it. */
public fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) {
    beginStruct(descriptor).apply { block(); endStruct() }
}

/** Writes a field whose value [serializeFn] writes. */
public fun <T> StructSerializer.field(descriptor: SdkFieldDescriptor, value: T, serializeFn: (Serializer, T) -> Unit) {
    field(descriptor, asSdkSerializable(value, serializeFn))
}
