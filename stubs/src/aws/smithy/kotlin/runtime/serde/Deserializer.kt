// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.serde

/** Reads a document; every reader it hands out reads the same token stream. */
public interface Deserializer {
    public fun beginStruct(descriptor: SdkObjectDescriptor): FieldIterator
    public fun beginList(descriptor: SdkFieldDescriptor): ElementIterator
    public fun beginMap(descriptor: SdkFieldDescriptor): EntryIterator
}

/** Reads the fields of a struct. */
public interface FieldIterator {
    /** The next field's descriptor index, a non-matching index (-1) for an unknown key, or null at the end. */
    public fun findNextFieldIndex(): Int?
    public fun skipValue()
    public fun deserializeString(): String
    public fun deserializeDouble(): Double
    /** Reads a base64 string. */
    public fun deserializeByteArray(): ByteArray
}

/** Reads the elements of a list. */
public interface ElementIterator {
    public fun hasNextElement(): Boolean
    /** False for a null element, which it consumes. */
    public fun nextHasValue(): Boolean
}

/** Reads the entries of a map. */
public interface EntryIterator {
    public fun hasNextEntry(): Boolean
    public fun key(): String
    /** False for a null value, which it consumes. */
    public fun nextHasValue(): Boolean
}

/** Thrown for malformed input or a value of the wrong type. */
public class DeserializationException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

/** Reads a struct; [block] loops on [FieldIterator.findNextFieldIndex] until null. */
public fun Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> Unit) {
    beginStruct(descriptor).block()
}

/** Reads a list; [block]'s result is returned. */
public fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> T): T =
    beginList(descriptor).block()

/** Reads a map; [block]'s result is returned. */
public fun <T> Deserializer.deserializeMap(descriptor: SdkFieldDescriptor, block: EntryIterator.() -> T): T =
    beginMap(descriptor).block()
