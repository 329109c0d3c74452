/*
 * Reads an ImageResponseCard JSON object. The three string members go straight into the builder.
 * buttons is read as a list, and each element is handed to deserializeButtonDocument on the same
 * deserializer. Unknown members are skipped, and the builder is finished by correctErrors and then
 * build.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.Button
import aws.sdk.kotlin.services.lexruntimev2.model.ImageResponseCard
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeImageResponseCardDocument(deserializer: Deserializer): ImageResponseCard {
    val builder = ImageResponseCard.Builder()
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
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The whole list is collected into a new mutable list and assigned at once. A
                // repeated buttons member therefore replaces the earlier list instead of extending
                // it.
                BUTTONS_DESCRIPTOR.index -> builder.buttons =
                    deserializer.deserializeList(BUTTONS_DESCRIPTOR) {
                        val col0 = mutableListOf<Button>()
                        while (hasNextElement()) {
                            // A null element is rejected with DeserializationException instead of
                            // being stored. For example, [button, null] fails at the second
                            // element, and no list is assigned.
                            val el0 = if (nextHasValue()) { deserializeButtonDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'buttons'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                IMAGEURL_DESCRIPTOR.index -> builder.imageUrl = deserializeString()
                SUBTITLE_DESCRIPTOR.index -> builder.subtitle = deserializeString()
                TITLE_DESCRIPTOR.index -> builder.title = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after the loop so that the repairs see every member that was read.
    builder.correctErrors()
    return builder.build()
}
