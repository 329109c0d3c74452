/*
 * Reads a RuntimeHints JSON object whose only recognized field, slotHints, is a two-level map:
 * outer string keys lead to inner maps whose string keys lead to RuntimeHintDetails values. Those
 * values are read by deserializeRuntimeHintDetailsDocument. Both map levels are parsed with nested
 * deserializeMap calls on the same deserializer, and unrecognized fields are skipped.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.RuntimeHintDetails
import aws.sdk.kotlin.services.lexruntimev2.model.RuntimeHints
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRuntimeHintsDocument(deserializer: Deserializer): RuntimeHints {
    val builder = RuntimeHints.Builder()
    val SLOTHINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("slotHints"))
    // The inner descriptor has no JSON name because inner maps appear only as values of the outer
    // map, never as named fields.
    val SLOTHINTS_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map)

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SLOTHINTS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The whole map is built before it is assigned, so a repeated slotHints key
                // replaces the earlier map instead of merging with it.
                SLOTHINTS_DESCRIPTOR.index -> builder.slotHints = deserializer.deserializeMap(SLOTHINTS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, Map<String, RuntimeHintDetails>>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // A JSON null where an inner map is expected stops the read; for example
                        // {"slotHints":{"a":null}} throws here instead of storing a null entry.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'slotHints'.")

                        val col1 = deserializer.deserializeMap(SLOTHINTS_C0_DESCRIPTOR) {
                            val col2 = mutableMapOf<String, RuntimeHintDetails>()
                            while (hasNextEntry()) {
                                val key1 = key()
                                // The same rule applies one level down: {"a":{"b":null}} throws
                                // instead of storing null under key b.
                                if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'slotHints'.")
                                val el1 = deserializeRuntimeHintDetailsDocument(deserializer)
                                col2[key1] = el1
                            }
                            col2
                        }
                        // A repeated outer key overwrites the earlier entry, because the mutable
                        // map keeps the last value put.
                        col0[key0] = col1
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
