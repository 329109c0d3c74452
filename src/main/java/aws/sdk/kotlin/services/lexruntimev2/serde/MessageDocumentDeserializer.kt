/*
 * Reads one Message JSON object. content is read as a string, and contentType is converted by
 * MessageContentType.fromValue. imageResponseCard is delegated to
 * deserializeImageResponseCardDocument, which in turn reads the buttons of the card. Unknown
 * members are skipped.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.Message
import aws.sdk.kotlin.services.lexruntimev2.model.MessageContentType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeMessageDocument(deserializer: Deserializer): Message {
    val builder = Message.Builder()
    val CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("content"))
    val CONTENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("contentType"))
    val IMAGERESPONSECARD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageResponseCard"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONTENT_DESCRIPTOR)
        field(CONTENTTYPE_DESCRIPTOR)
        field(IMAGERESPONSECARD_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CONTENT_DESCRIPTOR.index -> builder.content = deserializeString()
                // The enum is built from the raw string. How an unrecognized string is handled is
                // decided by fromValue.
                CONTENTTYPE_DESCRIPTOR.index -> builder.contentType = MessageContentType.fromValue(deserializeString())
                IMAGERESPONSECARD_DESCRIPTOR.index -> builder.imageResponseCard = deserializeImageResponseCardDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs once every member has been read, so the repairs see the fully read builder before build
    // checks it.
    builder.correctErrors()
    return builder.build()
}
