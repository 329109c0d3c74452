/*
 * Writes RuntimeHints as a JSON object whose slotHints member is a two-level map. Both the outer
 * keys and the inner keys are strings, and each inner value is a RuntimeHintDetails object written
 * by serializeRuntimeHintDetailsDocument.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.RuntimeHints
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeRuntimeHintsDocument(serializer: Serializer, input: RuntimeHints) {
    val SLOTHINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("slotHints"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SLOTHINTS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // With slotHints null, the object is written with no members.
        if (input.slotHints != null) {
            mapField(SLOTHINTS_DESCRIPTOR) {
                // For example, OrderFlowers → Address → details gives
                // "slotHints":{"OrderFlowers":{"Address":{...}}}, with each inner value nested
                // through asSdkSerializable.
                input.slotHints.forEach { (key0, value0) ->
                    mapEntry(key0) {
                        value0.forEach { (key1, value1) -> entry(key1, asSdkSerializable(value1, ::serializeRuntimeHintDetailsDocument)) }
                    }
                }
            }
        }
    }
}
