/*
 * Writes a ConfigurationEvent as one JSON object. Seven descriptors name the members and their
 * kinds, and the struct scope then writes them. The nested session state and each welcome message
 * are handed to their own document serializers, so this function only decides which members appear
 * and in what order.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.ConfigurationEvent
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeConfigurationEventDocument(serializer: Serializer, input: ConfigurationEvent) {
    val CLIENTTIMESTAMPMILLIS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("clientTimestampMillis"))
    val DISABLEPLAYBACK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("disablePlayback"))
    val EVENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("eventId"))
    val REQUESTATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestAttributes"))
    val RESPONSECONTENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("responseContentType"))
    val SESSIONSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sessionState"))
    val WELCOMEMESSAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("welcomeMessages"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTIMESTAMPMILLIS_DESCRIPTOR)
        field(DISABLEPLAYBACK_DESCRIPTOR)
        field(EVENTID_DESCRIPTOR)
        field(REQUESTATTRIBUTES_DESCRIPTOR)
        field(RESPONSECONTENTTYPE_DESCRIPTOR)
        field(SESSIONSTATE_DESCRIPTOR)
        field(WELCOMEMESSAGES_DESCRIPTOR)
    }
    // Members are written in a different order from the descriptor list, and JSON object readers
    // do not depend on member order.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Optional members wrapped in let are left out entirely when null. A map holding the pair
        // a to b becomes requestAttributes holding one member a with the value b.
        input.requestAttributes?.let {
            mapField(REQUESTATTRIBUTES_DESCRIPTOR) {
                for ((key, value) in it) {
                    entry(key, value)
                }
            }
        }
        field(RESPONSECONTENTTYPE_DESCRIPTOR, input.responseContentType)
        input.sessionState?.let {
            field(SESSIONSTATE_DESCRIPTOR, it, ::serializeSessionStateDocument)
        }
        input.welcomeMessages?.let {
            // An empty list still writes the member as an empty array, since only a null list is
            // skipped.
            listField(WELCOMEMESSAGES_DESCRIPTOR) {
                for (el0 in it) {
                    // Each element is wrapped so that serializeMessageDocument writes it as a
                    // nested object within the array.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeMessageDocument))
                }
            }
        }
        field(DISABLEPLAYBACK_DESCRIPTOR, input.disablePlayback)
        input.eventId?.let { field(EVENTID_DESCRIPTOR, it) }
        field(CLIENTTIMESTAMPMILLIS_DESCRIPTOR, input.clientTimestampMillis)
    }
}
