/*
 * Parses one IntentResultEvent from raw JSON bytes by handing a new JsonDeserializer to the
 * document reader.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.IntentResultEvent
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

internal fun deserializeIntentResultEventPayload(payload: ByteArray): IntentResultEvent = deserializeIntentResultEventDocument(JsonDeserializer(payload))
