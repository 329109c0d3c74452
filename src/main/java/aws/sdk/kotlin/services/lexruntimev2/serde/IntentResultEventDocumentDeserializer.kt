/*
 * Reads an IntentResultEvent JSON object from a shared deserializer. eventId and sessionId go
 * straight to the builder. interpretations is a list read element by element through
 * deserializeInterpretationDocument, and requestAttributes is a map from string to string.
 * recognizedBotMember and sessionState are nested objects handed to their own document readers.
 * Members may come in any order, unknown ones are skipped, and the builder is finished by
 * correctErrors and then build.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.IntentResultEvent
import aws.sdk.kotlin.services.lexruntimev2.model.Interpretation
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeIntentResultEventDocument(deserializer: Deserializer): IntentResultEvent {
    val builder = IntentResultEvent.Builder()
    val EVENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("eventId"))
    val INTERPRETATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("interpretations"))
    val RECOGNIZEDBOTMEMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("recognizedBotMember"))
    val REQUESTATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestAttributes"))
    val SESSIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sessionId"))
    val SESSIONSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sessionState"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVENTID_DESCRIPTOR)
        field(INTERPRETATIONS_DESCRIPTOR)
        field(RECOGNIZEDBOTMEMBER_DESCRIPTOR)
        field(REQUESTATTRIBUTES_DESCRIPTOR)
        field(SESSIONID_DESCRIPTOR)
        field(SESSIONSTATE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                EVENTID_DESCRIPTOR.index -> builder.eventId = deserializeString()
                // Each interpretations member builds a fresh list. A repeated member therefore
                // replaces the earlier list instead of appending to it.
                INTERPRETATIONS_DESCRIPTOR.index -> builder.interpretations =
                    deserializer.deserializeList(INTERPRETATIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<Interpretation>()
                        while (hasNextElement()) {
                            // A null element throws DeserializationException. For example, with
                            // three entries where the second is null, the first is read and then
                            // reading fails, and builder.interpretations keeps its previous value.
                            val el0 = if (nextHasValue()) { deserializeInterpretationDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'interpretations'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                RECOGNIZEDBOTMEMBER_DESCRIPTOR.index -> builder.recognizedBotMember = deserializeRecognizedBotMemberDocument(deserializer)
                REQUESTATTRIBUTES_DESCRIPTOR.index -> builder.requestAttributes =
                    deserializer.deserializeMap(REQUESTATTRIBUTES_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // Values must be non-null strings. A null value throws
                            // DeserializationException, and the map is not assigned.
                            val v0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'requestAttributes'.") }
                            // A duplicate key keeps the value read last. For example,
                            // {"a":"1","a":"2"} leaves a mapped to 2.
                            map0[k0] = v0
                        }
                        map0
                    }
                SESSIONID_DESCRIPTOR.index -> builder.sessionId = deserializeString()
                // The nested readers share this deserializer and return once their object is
                // consumed, so the loop resumes at the next member of this event.
                SESSIONSTATE_DESCRIPTOR.index -> builder.sessionState = deserializeSessionStateDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
