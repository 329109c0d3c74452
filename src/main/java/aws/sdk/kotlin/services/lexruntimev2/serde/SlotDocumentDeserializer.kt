/*
 * Builds a Slot from a structured document read through a Deserializer. Each field descriptor is
 * registered on one object descriptor, so findNextFieldIndex can turn each incoming field name
 * into the matching descriptor's index. Fields are read in whatever order the input gives them.
 * Nested slots under subSlots and values are read by calling this same function again, and the
 * value struct is handed to deserializeValueDocument. Once the input has no more fields, the
 * builder is corrected and then built.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.Shape
import aws.sdk.kotlin.services.lexruntimev2.model.Slot
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSlotDocument(deserializer: Deserializer): Slot {
    val builder = Slot.Builder()
    val SHAPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("shape"))
    val SUBSLOTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("subSlots"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("value"))
    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("values"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SHAPE_DESCRIPTOR)
        field(SUBSLOTS_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The shape comes in as a plain string and is mapped through Shape.fromValue, so
                // the enum's own lookup decides how unexpected strings are handled.
                SHAPE_DESCRIPTOR.index -> builder.shape = deserializeString().let { Shape.fromValue(it) }
                SUBSLOTS_DESCRIPTOR.index -> builder.subSlots = deserializer.deserializeMap(SUBSLOTS_DESCRIPTOR) {
                    val col0 = mutableMapOf<kotlin.String, Slot>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // A map key with no value is rejected with an exception rather than being
                        // stored or skipped, so a map built here never holds a missing Slot.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'subSlots'.")
                        // Each nested Slot is read by recursion, so the call depth grows with how
                        // deeply the input nests subSlots and values.
                        val value0 = deserializeSlotDocument(deserializer)
                        col0[key0] = value0
                    }
                    col0
                }
                VALUE_DESCRIPTOR.index -> builder.value = deserializeValueDocument(deserializer)
                VALUES_DESCRIPTOR.index -> builder.values = deserializer.deserializeList(VALUES_DESCRIPTOR) {
                    val col0 = mutableListOf<Slot>()
                    while (hasNextElement()) {
                        // A null element in the list fails the whole read, the same way a missing
                        // map value does above.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'values'.")
                        val el0 = deserializeSlotDocument(deserializer)
                        col0.add(el0)
                    }
                    col0
                }
                // A null index means the struct has no more fields, which ends the loop. Any index
                // not matched above is consumed with skipValue, so unknown fields are ignored
                // instead of failing the read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after every field has been read, so it sees the builder's final state
    // just before build creates the Slot.
    builder.correctErrors()
    return builder.build()
}
