/*
 * Reads the DeleteSession HTTP response. A non-success status goes to the error path, which never
 * returns. Otherwise the four string members of the JSON body (botAliasId, botId, localeId,
 * sessionId) are read into a DeleteSessionResponse builder, and unknown members are skipped. The
 * builder is then finished with correctErrors and build.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.DeleteSessionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class DeleteSessionOperationDeserializer : HttpDeserializer.NonStreaming<DeleteSessionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteSessionResponse {
        val response = call.response
        // This check must run before any body parsing. throwDeleteSessionError returns Nothing, so
        // a failed call never reaches the success builder. A null payload is passed on to the
        // error reader as an empty byte array.
        if (!response.status.isSuccess()) throwDeleteSessionError(context, call, payload)
        val builder = DeleteSessionResponse.Builder()
        // An absent body leaves all four fields unset.
        if (payload != null) deserializeDeleteSessionOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/** DeleteSession has the same error set as RecognizeUtterance. */
internal fun throwDeleteSessionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing = throwRecognizeUtteranceError(context, call, payload ?: ByteArray(0))

/**
 * Writes into the caller's builder instead of returning a value. Each member is stored as soon as
 * it is read, so a member that appears twice keeps the value read last.
 */
internal fun deserializeDeleteSessionOperationBody(builder: DeleteSessionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val BOTALIASID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("botAliasId"))
    val BOTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("botId"))
    val LOCALEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("localeId"))
    val SESSIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sessionId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BOTALIASID_DESCRIPTOR)
        field(BOTID_DESCRIPTOR)
        field(LOCALEID_DESCRIPTOR)
        field(SESSIONID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BOTALIASID_DESCRIPTOR.index -> builder.botAliasId = deserializeString()
                BOTID_DESCRIPTOR.index -> builder.botId = deserializeString()
                LOCALEID_DESCRIPTOR.index -> builder.localeId = deserializeString()
                SESSIONID_DESCRIPTOR.index -> builder.sessionId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
