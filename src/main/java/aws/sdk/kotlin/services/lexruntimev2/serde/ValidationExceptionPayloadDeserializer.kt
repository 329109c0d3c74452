/*
 * Wraps raw JSON bytes in a JsonDeserializer and passes it to
 * deserializeValidationExceptionDocument, which parses and builds the exception.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.ValidationException
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

fun deserializeValidationExceptionPayload(payload: ByteArray): ValidationException {
    val deserializer = JsonDeserializer(payload)
    return deserializeValidationExceptionDocument(deserializer)
}
