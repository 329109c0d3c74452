/*
 * Turns the RecognizeUtterance HTTP response into a RecognizeUtteranceResponse, or throws when the
 * status is not a success. On success, header values are copied into the builder and the body is
 * passed on unread as the audio stream. On failure, the whole body is buffered and handed to
 * throwRecognizeUtteranceError, which parses the restJson1 error code and picks the matching
 * exception deserializer.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.LexRuntimeV2Exception
import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeUtteranceResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.toByteStream
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class RecognizeUtteranceOperationDeserializer : HttpDeserializer.Streaming<RecognizeUtteranceResponse> {
    /**
     * Returns normally only for success statuses; throwRecognizeUtteranceError returns Nothing, so
     * the builder code below never runs for an error response.
     */
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): RecognizeUtteranceResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            // The error body is read fully because error parsing needs the bytes, whereas the
            // success path keeps the body as a stream.
            val payload = response.body.readAll()
            throwRecognizeUtteranceError(context, call, payload)
        }

        val builder = RecognizeUtteranceResponse.Builder()
        builder.contentType = response.headers["Content-Type"]
        builder.inputMode = response.headers["x-amz-lex-input-mode"]
        builder.inputTranscript = response.headers["x-amz-lex-input-transcript"]
        builder.interpretations = response.headers["x-amz-lex-interpretations"]
        builder.messages = response.headers["x-amz-lex-messages"]
        builder.recognizedBotMember = response.headers["x-amz-lex-recognized-bot-member"]
        builder.requestAttributes = response.headers["x-amz-lex-request-attributes"]
        builder.sessionId = response.headers["x-amz-lex-session-id"]
        builder.sessionState = response.headers["x-amz-lex-session-state"]

        // The body is wrapped rather than read, leaving the audio for the caller to consume.
        val body = response.body.toByteStream()
        builder.audioStream = body
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwRecognizeUtteranceError(context: ExecutionContext, call: HttpCall, payload: ByteArray): Nothing {
    // The response is rebuilt around the already-read payload so the exception deserializers and
    // the error metadata can read the body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the payload cannot be parsed as a restJson1 error, a generic LexRuntimeV2Exception is
    // thrown with the parse failure as cause and no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LexRuntimeV2Exception("Failed to parse response as 'restJson1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // Known codes map to their own deserializers; any other code, including a null one, falls back
    // to a generic exception with the parsed message.
    val ex = when (errorDetails.code) {
        "DependencyFailedException" -> DependencyFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadGatewayException" -> BadGatewayExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LexRuntimeV2Exception(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
