/*
 * Wraps raw bytes in a JSON deserializer and hands it to the HeartbeatEvent document reader.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.HeartbeatEvent
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

internal fun deserializeHeartbeatEventPayload(payload: ByteArray): HeartbeatEvent {
    val deserializer = JsonDeserializer(payload)
    return deserializeHeartbeatEventDocument(deserializer)
}
