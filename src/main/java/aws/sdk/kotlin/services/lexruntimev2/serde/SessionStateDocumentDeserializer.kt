/*
 * Reads a SessionState JSON object into a SessionState. Each known struct member goes to its own
 * reader, sessionAttributes is read inline as a string map, and unknown members are skipped. The
 * nested readers share the same deserializer, so each must consume exactly its own value before
 * the loop asks for the next field.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.SessionState
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSessionStateDocument(deserializer: Deserializer): SessionState {
    val builder = SessionState.Builder()
    val DIALOGACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("dialogAction"))
    val INTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("intent"))
    val RUNTIMEHINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("runtimeHints"))
    val SESSIONATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("sessionAttributes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DIALOGACTION_DESCRIPTOR)
        field(INTENT_DESCRIPTOR)
        field(RUNTIMEHINTS_DESCRIPTOR)
        field(SESSIONATTRIBUTES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex gives the index of the next key it knows, null once the object
            // ends, and a different value for keys not in OBJ_DESCRIPTOR.
            when (findNextFieldIndex()) {
                DIALOGACTION_DESCRIPTOR.index -> builder.dialogAction = deserializeDialogActionDocument(deserializer)
                INTENT_DESCRIPTOR.index -> builder.intent = deserializeIntentDocument(deserializer)
                RUNTIMEHINTS_DESCRIPTOR.index -> builder.runtimeHints = deserializeRuntimeHintsDocument(deserializer)
                SESSIONATTRIBUTES_DESCRIPTOR.index -> builder.sessionAttributes =
                    deserializer.deserializeMap(SESSIONATTRIBUTES_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // A null value in sessionAttributes fails the whole read with
                            // DeserializationException instead of being stored.
                            val v0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'sessionAttributes'.") }
                            // A repeated key overwrites the earlier value, so the last one wins.
                            map0[k0] = v0
                        }
                        map0
                    }
                // null ends the loop. Unknown keys fall to skipValue, which discards their whole
                // value, nested or not.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
