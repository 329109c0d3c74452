/*
 * Writes a SessionState as a JSON object. dialogAction, intent and runtimeHints go to their own
 * document serializers, sessionAttributes is written as a string map, and each null member is left
 * out.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.SessionState
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSessionStateDocument(serializer: Serializer, input: SessionState) {
    val DIALOGACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("dialogAction"))
    val INTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("intent"))
    val RUNTIMEHINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("runtimeHints"))
    val SESSIONATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("sessionAttributes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DIALOGACTION_DESCRIPTOR)
        field(INTENT_DESCRIPTOR)
        field(RUNTIMEHINTS_DESCRIPTOR)
        field(SESSIONATTRIBUTES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Passing the serializer function writes the nested object inside this one; for example,
        // an intent becomes "intent":{...} holding the members that serializeIntentDocument
        // writes.
        input.dialogAction?.let { field(DIALOGACTION_DESCRIPTOR, it, ::serializeDialogActionDocument) }
        input.intent?.let { field(INTENT_DESCRIPTOR, it, ::serializeIntentDocument) }
        input.runtimeHints?.let { field(RUNTIMEHINTS_DESCRIPTOR, it, ::serializeRuntimeHintsDocument) }
        // Only null skips the map: an empty map is still written, giving "sessionAttributes":{}.
        if (input.sessionAttributes != null) {
            mapField(SESSIONATTRIBUTES_DESCRIPTOR) {
                // Entries are written in the map's iteration order.
                for ((key, value) in input.sessionAttributes) {
                    entry(key, value)
                }
            }
        }
    }
}
