/*
 * Turns one TextInputEvent into JSON bytes for an event-stream frame payload, using a fresh
 * JsonSerializer per call.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.TextInputEvent
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeTextInputEventPayload(input: TextInputEvent): ByteArray = JsonSerializer().also { serializeTextInputEventDocument(it, input) }.toByteArray()
