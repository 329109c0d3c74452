/*
 * Wraps a raw byte payload in a JsonDeserializer and hands it to the document reader for
 * DependencyFailedException.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.DependencyFailedException
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

internal fun deserializeDependencyFailedExceptionPayload(payload: ByteArray): DependencyFailedException = deserializeDependencyFailedExceptionDocument(JsonDeserializer(payload))
