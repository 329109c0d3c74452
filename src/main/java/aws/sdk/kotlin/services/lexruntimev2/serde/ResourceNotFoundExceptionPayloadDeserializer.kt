/*
 * Wraps a raw byte payload in a JSON deserializer and hands it to the document reader for
 * ResourceNotFoundException.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

internal fun deserializeResourceNotFoundExceptionPayload(payload: ByteArray): aws.sdk.kotlin.services.lexruntimev2.model.ResourceNotFoundException {
    val deserializer = JsonDeserializer(payload)
    return deserializeResourceNotFoundExceptionDocument(deserializer)
}
