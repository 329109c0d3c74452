/*
 * Produces the JSON bytes for one DtmfInputEvent by running the document serializer on a new
 * JsonSerializer.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.DtmfInputEvent
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDtmfInputEventPayload(input: DtmfInputEvent): ByteArray = JsonSerializer().also { serializeDtmfInputEventDocument(it, input) }.toByteArray()
