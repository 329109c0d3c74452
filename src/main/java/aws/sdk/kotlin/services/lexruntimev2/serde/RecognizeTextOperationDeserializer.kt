/*
 * Reads the HTTP response of RecognizeText into a RecognizeTextResponse. A non-success status is
 * handed to the shared error path, which throws. Otherwise the JSON body, if any, is parsed field
 * by field into a builder. Then correctErrors runs on the builder before build. Keys the
 * descriptors do not name are skipped, and a null payload yields a response built from an
 * untouched builder.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.Interpretation
import aws.sdk.kotlin.services.lexruntimev2.model.Message
import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeTextResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class RecognizeTextOperationDeserializer : HttpDeserializer.NonStreaming<RecognizeTextResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RecognizeTextResponse {
        val response = call.response
        // The error function's return type is Nothing, so control never reaches the builder when
        // the status is not a success.
        if (!response.status.isSuccess()) throwRecognizeTextError(context, call, payload)
        val builder = RecognizeTextResponse.Builder()
        // With no payload the parse step is skipped and every field keeps the builder's default.
        if (payload != null) deserializeRecognizeTextOperationBody(builder, payload)
        // This runs after all parsed fields are assigned and before build, so it sees the final
        // builder state.
        builder.correctErrors()
        return builder.build()
    }
}

/** RecognizeText has the same error set as RecognizeUtterance. */
internal fun throwRecognizeTextError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing = throwRecognizeUtteranceError(context, call, payload ?: ByteArray(0))

/**
 * Fills only the builder fields whose keys appear in the payload and leaves all others as they
 * were.
 */
internal fun deserializeRecognizeTextOperationBody(builder: RecognizeTextResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val INTERPRETATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("interpretations"))
    val MESSAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("messages"))
    val RECOGNIZEDBOTMEMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("recognizedBotMember"))
    val REQUESTATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestAttributes"))
    val SESSIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sessionId"))
    val SESSIONSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sessionState"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INTERPRETATIONS_DESCRIPTOR)
        field(MESSAGES_DESCRIPTOR)
        field(RECOGNIZEDBOTMEMBER_DESCRIPTOR)
        field(REQUESTATTRIBUTES_DESCRIPTOR)
        field(SESSIONID_DESCRIPTOR)
        field(SESSIONSTATE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields may arrive in any order. Each pass matches one key by descriptor index, and a key
        // repeated in the payload overwrites the earlier assignment.
        loop@while (true) {
            when (findNextFieldIndex()) {
                INTERPRETATIONS_DESCRIPTOR.index -> builder.interpretations =
                    deserializer.deserializeList(INTERPRETATIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<Interpretation>()
                        while (hasNextElement()) {
                            // A JSON null inside the array throws instead of being dropped, so a
                            // single null element fails the whole response. For example, [x, null]
                            // throws when the second element is read.
                            val el0 = if (nextHasValue()) { deserializeInterpretationDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'interpretations'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                MESSAGES_DESCRIPTOR.index -> builder.messages =
                    deserializer.deserializeList(MESSAGES_DESCRIPTOR) {
                        val col0 = mutableListOf<Message>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) { deserializeMessageDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'messages'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                // Nested objects are delegated to their own document readers, which consume the
                // whole nested value.
                RECOGNIZEDBOTMEMBER_DESCRIPTOR.index -> builder.recognizedBotMember = deserializeRecognizedBotMemberDocument(deserializer)
                REQUESTATTRIBUTES_DESCRIPTOR.index -> builder.requestAttributes =
                    deserializer.deserializeMap(REQUESTATTRIBUTES_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // A null map value throws in the same way as a null list element. A
                            // repeated key keeps the last value read, because map0[k0] overwrites.
                            val v0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'requestAttributes'.") }
                            map0[k0] = v0
                        }
                        map0
                    }
                // sessionId is read as a plain string, with no null check here.
                SESSIONID_DESCRIPTOR.index -> builder.sessionId = deserializeString()
                SESSIONSTATE_DESCRIPTOR.index -> builder.sessionState = deserializeSessionStateDocument(deserializer)
                // null means the end of the object has been reached and stops the loop. Any index
                // not listed, which covers unknown keys, has its value skipped so that parsing
                // continues.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
