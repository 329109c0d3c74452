/*
 * Turns the PutSession HTTP response into a PutSessionResponse. An error status is thrown as the
 * matching exception; otherwise five headers and the unread body stream fill a builder.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.PutSessionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.toByteStream
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PutSessionOperationDeserializer : HttpDeserializer.Streaming<PutSessionResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutSessionResponse {
        val response = call.response
        // On a non-success status the whole body is read first, so the error parser has bytes to
        // work on. throwPutSessionError returns Nothing, so the builder below is never reached.
        if (!response.status.isSuccess()) {
            val payload = response.body.readAll()
            throwPutSessionError(context, call, payload)
        }
        val builder = PutSessionResponse.Builder()
        builder.contentType = response.headers["Content-Type"]
        builder.messages = response.headers["x-amz-lex-messages"]
        builder.requestAttributes = response.headers["x-amz-lex-request-attributes"]
        builder.sessionId = response.headers["x-amz-lex-session-id"]
        builder.sessionState = response.headers["x-amz-lex-session-state"]
        // The body is handed over as a stream, not read, so the audio stays unconsumed until the
        // caller reads audioStream.
        val body = response.body.toByteStream()
        builder.audioStream = body
        builder.correctErrors()
        return builder.build()
    }
}

/** PutSession has the same error set as RecognizeUtterance. */
internal fun throwPutSessionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing = throwRecognizeUtteranceError(context, call, payload ?: ByteArray(0))
