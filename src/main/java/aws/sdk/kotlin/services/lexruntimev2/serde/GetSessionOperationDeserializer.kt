/*
 * Turns the HTTP result of a GetSession call into either a GetSessionResponse or a thrown
 * exception. The deserializer class checks the status first: failures go to throwGetSessionError,
 * which reads the error code from the restJson1 body and headers and picks a matching exception
 * deserializer. Successes feed the JSON body to deserializeGetSessionOperationBody, which fills a
 * GetSessionResponse.Builder field by field. Interpretations, messages and session state are each
 * handed to their own document deserializer.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.GetSessionResponse
import aws.sdk.kotlin.services.lexruntimev2.model.Interpretation
import aws.sdk.kotlin.services.lexruntimev2.model.LexRuntimeV2Exception
import aws.sdk.kotlin.services.lexruntimev2.model.Message
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetSessionOperationDeserializer : HttpDeserializer.NonStreaming<GetSessionResponse> {
    /**
     * A response is returned only for a success status; any other status never reaches the
     * builder, because throwGetSessionError returns Nothing.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetSessionResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwGetSessionError(context, call, payload)
        val builder = GetSessionResponse.Builder()
        // A null payload leaves every field unset, yet correctErrors and build still run, so an
        // empty success body yields a response with no fields filled.
        if (payload != null) deserializeGetSessionOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetSessionError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // Pairs the response with the already-read payload bytes and copies the call around it, so
    // each exception deserializer below can read the body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be parsed as a restJson1 error still surfaces as a service exception,
        // with the cause kept and metadata taken from the response alone.
        throw LexRuntimeV2Exception("Failed to parse response as 'restJson1' error", ex).also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }
    // The error code selects the exception type; an unlisted code falls back to a plain
    // LexRuntimeV2Exception holding only the parsed message.
    val e = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LexRuntimeV2Exception(errorDetails.message)
    }

    // Metadata from the wrapped response and the parsed details is attached to whichever exception
    // was chosen, before it is thrown.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeGetSessionOperationBody(builder: GetSessionResponse.Builder, payload: ByteArray) {

    val deserializer = JsonDeserializer(payload)
    // The descriptors give JSON key names and kinds; registering them with the object descriptor
    // gives each the index matched in the loop below.
    val INTERPRETATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("interpretations"))
    val MESSAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("messages"))
    val SESSIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sessionId"))
    val SESSIONSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sessionState"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INTERPRETATIONS_DESCRIPTOR)
        field(MESSAGES_DESCRIPTOR)
        field(SESSIONID_DESCRIPTOR)
        field(SESSIONSTATE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads keys until findNextFieldIndex returns null at the object's end; a key with no
        // descriptor is skipped, so for {"sessionId":"s1","extra":1} only sessionId is set.
        loop@while (true) {
            when(findNextFieldIndex()) {
                INTERPRETATIONS_DESCRIPTOR.index -> builder.interpretations =
                    deserializer.deserializeList(INTERPRETATIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<Interpretation>()
                        while (hasNextElement()) {
                            // A JSON null inside the list fails the whole response instead of
                            // being dropped, so [null] throws DeserializationException.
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
                SESSIONID_DESCRIPTOR.index -> builder.sessionId = deserializeString()
                SESSIONSTATE_DESCRIPTOR.index -> builder.sessionState = deserializeSessionStateDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
