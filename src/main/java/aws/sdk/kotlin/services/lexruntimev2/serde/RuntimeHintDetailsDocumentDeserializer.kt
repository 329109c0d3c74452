/*
 * Reads a RuntimeHintDetails object, which holds a list of RuntimeHintValue entries and a map from
 * string keys to nested RuntimeHintDetails. The map branch calls this same function for each
 * value, so the read recurses once for each level of subSlotHints nesting. A null list element or
 * null map value raises DeserializationException instead of being stored. Unknown keys are
 * skipped, and the builder is corrected before it is built.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.RuntimeHintDetails
import aws.sdk.kotlin.services.lexruntimev2.model.RuntimeHintValue
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRuntimeHintDetailsDocument(deserializer: Deserializer): RuntimeHintDetails {
    val builder = RuntimeHintDetails.Builder()
    val RUNTIMEHINTVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("runtimeHintValues"))
    val SUBSLOTHINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("subSlotHints"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RUNTIMEHINTVALUES_DESCRIPTOR)
        field(SUBSLOTHINTS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A new list is built each time the key appears and is assigned as a whole, so a
                // repeated key replaces the earlier list rather than adding to it.
                RUNTIMEHINTVALUES_DESCRIPTOR.index -> builder.runtimeHintValues =
                    deserializer.deserializeList(RUNTIMEHINTVALUES_DESCRIPTOR) {
                        val col0 = mutableListOf<RuntimeHintValue>()
                        while (hasNextElement()) {
                            // When nextHasValue is false the element is a JSON null, which is
                            // rejected so the list never holds nulls; for example, [{}, null]
                            // fails on the second element.
                            val el0 = if (nextHasValue()) { deserializeRuntimeHintValueDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'runtimeHintValues'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                SUBSLOTHINTS_DESCRIPTOR.index -> builder.subSlotHints =
                    deserializer.deserializeMap(SUBSLOTHINTS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, RuntimeHintDetails>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // Recursion example: {"subSlotHints": {"a": {"subSlotHints": {"b":
                            // {}}}}} makes a nested call for a and then another inside it for b.
                            val v0 = if (nextHasValue()) { deserializeRuntimeHintDetailsDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'subSlotHints'.") }
                            // A duplicate key overwrites the earlier value, so the last value read
                            // for that key is kept.
                            map0[k0] = v0
                        }
                        map0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
