/*
 * Produces the JSON bytes for one PlaybackCompletionEvent by running the document serializer on a
 * new JsonSerializer and taking its output.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.PlaybackCompletionEvent
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializePlaybackCompletionEventPayload(input: PlaybackCompletionEvent): ByteArray = JsonSerializer().also { serializePlaybackCompletionEventDocument(it, input) }.toByteArray()
