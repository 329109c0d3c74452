/*
 * Encodes a DisconnectionEvent as standalone JSON bytes by running the document serializer on a
 * fresh JsonSerializer.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.DisconnectionEvent
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDisconnectionEventPayload(input: DisconnectionEvent): ByteArray = JsonSerializer().also { serializeDisconnectionEventDocument(it, input) }.toByteArray()
