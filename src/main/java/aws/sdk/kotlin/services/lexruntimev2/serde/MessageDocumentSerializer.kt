/*
 * Writes a Message as a JSON object, mirroring the message reader. content and imageResponseCard
 * are optional, and contentType is written by its string value.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.Message
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeMessageDocument(serializer: Serializer, input: Message) {
    val CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("content"))
    val CONTENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("contentType"))
    val IMAGERESPONSECARD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageResponseCard"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONTENT_DESCRIPTOR)
        field(CONTENTTYPE_DESCRIPTOR)
        field(IMAGERESPONSECARD_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        if (input.content != null) { field(CONTENT_DESCRIPTOR, input.content) }
        // contentType has no null check, so it is written on every message. It is written as the
        // string that the reader turns back into the enum with MessageContentType.fromValue.
        field(CONTENTTYPE_DESCRIPTOR, input.contentType.value)
        // The card is written by serializeImageResponseCardDocument, which also writes its
        // buttons.
        if (input.imageResponseCard != null) { field(IMAGERESPONSECARD_DESCRIPTOR, input.imageResponseCard, ::serializeImageResponseCardDocument) }
    }
}
