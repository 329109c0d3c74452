/*
 * Reads a TextResponseEvent JSON object: eventId as a string and messages as a list of Message
 * objects read by deserializeMessageDocument. Other members are skipped.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.Message
import aws.sdk.kotlin.services.lexruntimev2.model.TextResponseEvent
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeTextResponseEventDocument(deserializer: Deserializer): TextResponseEvent {
    val builder = TextResponseEvent.Builder()
    val EVENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("eventId"))
    val MESSAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("messages"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVENTID_DESCRIPTOR)
        field(MESSAGES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop runs until findNextFieldIndex returns null at the end of the object; keys it
        // does not know go to skipValue.
        loop@while (true) {
            when (findNextFieldIndex()) {
                EVENTID_DESCRIPTOR.index -> builder.eventId = deserializeString()
                MESSAGES_DESCRIPTOR.index -> builder.messages =
                    deserializer.deserializeList(MESSAGES_DESCRIPTOR) {
                        // Each element is read through the shared outer deserializer, so
                        // deserializeMessageDocument must consume exactly one element per pass.
                        val col0 = mutableListOf<Message>()
                        while (hasNextElement()) {
                            // A null element, as in {"messages":[null]}, throws
                            // DeserializationException with "Invalid server response, missing
                            // required field from 'messages'." rather than adding null.
                            val el0 = if (nextHasValue()) { deserializeMessageDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'messages'.") }
                            col0.add(el0)
                        }
                        // An empty JSON array gives an empty list, not null.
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
