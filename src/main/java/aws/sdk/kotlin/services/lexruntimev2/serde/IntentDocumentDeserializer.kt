/*
 * Reads an Intent JSON object. confirmationState passes through ConfirmationState.fromValue, and
 * name is a plain string. slots is a map from slot name to a Slot, each read by
 * deserializeSlotDocument on the same deserializer. Unknown members are skipped, and the builder
 * is finished by correctErrors and then build.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.ConfirmationState
import aws.sdk.kotlin.services.lexruntimev2.model.Intent
import aws.sdk.kotlin.services.lexruntimev2.model.Slot
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeIntentDocument(deserializer: Deserializer): Intent {
    val builder = Intent.Builder()
    val CONFIRMATIONSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("confirmationState"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val SLOTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("slots"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIRMATIONSTATE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(SLOTS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The raw string is converted to the enum here. How an unrecognized string maps is
                // decided by fromValue.
                CONFIRMATIONSTATE_DESCRIPTOR.index -> builder.confirmationState = ConfirmationState.fromValue(deserializeString())
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                SLOTS_DESCRIPTOR.index -> builder.slots = deserializer.deserializeMap(SLOTS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, Slot>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // Each key must have a non-null value. A null value throws
                        // DeserializationException, and the partly built map is discarded.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'slots'.")
                        // A duplicate key overwrites the earlier entry, so the map keeps the last
                        // Slot read for that name.
                        col0[key0] = deserializeSlotDocument(deserializer)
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
