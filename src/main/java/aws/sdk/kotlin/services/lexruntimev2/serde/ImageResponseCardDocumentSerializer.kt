/*
 * Writes an ImageResponseCard as a JSON object, the counterpart of the card reader. buttons
 * becomes a list whose elements are each written by serializeButtonDocument. imageUrl and subtitle
 * are optional, and title is written without a null check.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.ImageResponseCard
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeImageResponseCardDocument(serializer: Serializer, input: ImageResponseCard) {
    val BUTTONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("buttons"))
    val IMAGEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageUrl"))
    val SUBTITLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("subtitle"))
    val TITLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("title"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BUTTONS_DESCRIPTOR)
        field(IMAGEURL_DESCRIPTOR)
        field(SUBTITLE_DESCRIPTOR)
        field(TITLE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list omits the member entirely, while an empty list writes an empty JSON array.
        if (input.buttons != null) {
            listField(BUTTONS_DESCRIPTOR) {
                for (el0 in input.buttons) {
                    // asSdkSerializable pairs each button with its writer so that the list
                    // serializer can call the writer for that element.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeButtonDocument))
                }
            }
        }
        // Both optional strings are dropped when null instead of being written as JSON null.
        if (input.imageUrl != null) { field(IMAGEURL_DESCRIPTOR, input.imageUrl) }
        if (input.subtitle != null) { field(SUBTITLE_DESCRIPTOR, input.subtitle) }
        field(TITLE_DESCRIPTOR, input.title)
    }
}
