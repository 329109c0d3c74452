// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ElementIterator
import aws.smithy.kotlin.runtime.serde.EntryIterator
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonToken.*
import java.io.IOException

/**
 * Reads JSON from [payload]. It is its own struct, list and map reader, so nested readers share one token stream.
 * An empty payload reads as an empty object; a struct field whose value is null is treated as absent.
 */
public class JsonDeserializer(payload: ByteArray) : Deserializer, FieldIterator, ElementIterator, EntryIterator {
    private val parser = factory.createParser(payload)
    private var peeked: JsonToken? = null
    private val structs = ArrayDeque<SdkObjectDescriptor>()
    private var key = ""

    private fun <T> io(block: () -> T): T = try {
        block()
    } catch (e: IOException) {
        throw DeserializationException("Malformed JSON: ${e.message}", e)
    }

    private fun peek(): JsonToken? = peeked ?: io { parser.nextToken() }.also { peeked = it }

    private fun next(): JsonToken? = peek().also { peeked = null }

    private fun expect(vararg tokens: JsonToken?): JsonToken? =
        next().also { if (it !in tokens) throw DeserializationException("Expected ${tokens.joinToString()} but found $it") }

    /** Consumes the next token if it is [token]. */
    private fun skip(token: JsonToken): Boolean = (peek() == token).also { if (it) next() }

    override fun beginStruct(descriptor: SdkObjectDescriptor): FieldIterator {
        if (peek() != null) expect(START_OBJECT)
        structs.addLast(descriptor)
        return this
    }

    override fun beginList(descriptor: SdkFieldDescriptor): ElementIterator = apply { expect(START_ARRAY) }

    override fun beginMap(descriptor: SdkFieldDescriptor): EntryIterator = apply { expect(START_OBJECT) }

    override fun findNextFieldIndex(): Int? {
        while (expect(FIELD_NAME, END_OBJECT, null) == FIELD_NAME) {
            val name = parser.currentName()
            if (!skip(VALUE_NULL)) return structs.last().fields.find { it.serialName == name }?.index ?: -1
        }
        structs.removeLast()
        return null
    }

    override fun skipValue() {
        next()
        io { parser.skipChildren() }
    }

    override fun deserializeString(): String {
        expect(VALUE_STRING)
        return parser.text
    }

    /**
     * Only JSON numbers are accepted in this stub, so a quoted "NaN", "Infinity" or "-Infinity"
     * throws, unlike the runtime's JSON deserializer, which reads those strings as the matching
     * double values.
     */
    override fun deserializeDouble(): Double {
        expect(VALUE_NUMBER_INT, VALUE_NUMBER_FLOAT)
        return parser.doubleValue
    }

    override fun deserializeByteArray(): ByteArray {
        expect(VALUE_STRING)
        return io { parser.binaryValue }
    }

    override fun hasNextElement(): Boolean = !skip(END_ARRAY)

    override fun nextHasValue(): Boolean = !skip(VALUE_NULL)

    override fun hasNextEntry(): Boolean {
        if (expect(FIELD_NAME, END_OBJECT) == END_OBJECT) return false
        key = parser.currentName()
        return true
    }

    override fun key(): String = key
}

private val factory = JsonFactory()
