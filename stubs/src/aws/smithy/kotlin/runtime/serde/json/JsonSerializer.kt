// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import com.fasterxml.jackson.core.JsonFactory
import java.io.ByteArrayOutputStream

/** Writes JSON into a buffer, keys in call order; one generator serves every nested writer. */
public class JsonSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private val out = ByteArrayOutputStream()
    private val gen = factory.createGenerator(out)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { gen.writeStartObject() }

    override fun field(descriptor: SdkFieldDescriptor, value: String): Unit = gen.writeStringField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Long): Unit = gen.writeNumberField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Boolean): Unit = gen.writeBooleanField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: ByteArray): Unit = gen.writeBinaryField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
        gen.writeFieldName(descriptor.serialName)
        value.serialize(this)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        gen.writeArrayFieldStart(descriptor.serialName)
        block()
        gen.writeEndArray()
    }

    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
        gen.writeObjectFieldStart(descriptor.serialName)
        block()
        gen.writeEndObject()
    }

    override fun endStruct(): Unit = gen.writeEndObject()

    override fun serializeSdkSerializable(value: SdkSerializable): Unit = value.serialize(this)

    override fun serializeString(value: String): Unit = gen.writeString(value)

    override fun entry(key: String, value: String): Unit = gen.writeStringField(key, value)

    override fun entry(key: String, value: SdkSerializable) {
        gen.writeFieldName(key)
        value.serialize(this)
    }

    override fun mapEntry(key: String, block: MapSerializer.() -> Unit) {
        gen.writeObjectFieldStart(key)
        block()
        gen.writeEndObject()
    }

    /** The JSON written so far. */
    public fun toByteArray(): ByteArray {
        gen.flush()
        return out.toByteArray()
    }
}

private val factory = JsonFactory()
