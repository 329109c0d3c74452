/*
 * Decodes a BadGatewayException from raw JSON bytes by wrapping them in a JsonDeserializer and
 * reading one document structure.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.BadGatewayException
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

internal fun deserializeBadGatewayExceptionPayload(payload: ByteArray): BadGatewayException {
    val deserializer = JsonDeserializer(payload)
    return deserializeBadGatewayExceptionDocument(deserializer)
}
