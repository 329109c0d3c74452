/*
 * Turns a ConfigurationEvent into JSON bytes by running the document serializer on a fresh
 * JsonSerializer and returning its buffer.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.ConfigurationEvent
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeConfigurationEventPayload(input: ConfigurationEvent): ByteArray {
    val serializer = JsonSerializer()
    serializeConfigurationEventDocument(serializer, input)
    return serializer.toByteArray()
}
