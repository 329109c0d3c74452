package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeUtteranceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.toByteStream
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Streaming deserializer: a successful body is not read here, so audioStream gives the caller the
 * response stream itself.
 */
class RecognizeUtteranceOperationDeserializer : HttpDeserializer.Streaming<RecognizeUtteranceResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): RecognizeUtteranceResponse {
        val response = call.response
        // On failure the whole body is buffered for error parsing; throwRecognizeUtteranceError
        // always throws, so nothing below runs.
        if (!response.status.isSuccess()) {
            val payload = response.body.readAll()
            throwRecognizeUtteranceError(context, call, payload)
        }

        val builder = RecognizeUtteranceResponse.Builder()
        // Every other response member comes from a header; a header that is absent leaves its
        // member null.
        builder.contentType = response.headers["Content-Type"]
        builder.inputMode = response.headers["x-amz-lex-input-mode"]
        builder.inputTranscript = response.headers["x-amz-lex-input-transcript"]
        builder.interpretations = response.headers["x-amz-lex-interpretations"]
        builder.messages = response.headers["x-amz-lex-messages"]
        builder.recognizedBotMember = response.headers["x-amz-lex-recognized-bot-member"]
        builder.requestAttributes = response.headers["x-amz-lex-request-attributes"]
        builder.sessionId = response.headers["x-amz-lex-session-id"]
        builder.sessionState = response.headers["x-amz-lex-session-state"]

        val body = response.body.toByteStream()
        builder.audioStream = body
        builder.correctErrors()
        return builder.build()
    }
}
