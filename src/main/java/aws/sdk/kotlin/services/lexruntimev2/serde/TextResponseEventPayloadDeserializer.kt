/*
 * Parses one event-stream payload as JSON into a TextResponseEvent by passing a JsonDeserializer
 * over the bytes to the document reader.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.TextResponseEvent
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

internal fun deserializeTextResponseEventPayload(payload: ByteArray): TextResponseEvent = deserializeTextResponseEventDocument(JsonDeserializer(payload))
