// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads a restJson1 error: the code from the `X-Amzn-ErrorType` header, else from the body's `code` or `__type`,
 * and the message from the body's `message` or `Message`. It throws where the body is not a JSON object.
 */
public object RestJsonErrorDeserializer {
    private val factory = JsonFactory()

    public fun deserialize(headers: Headers, payload: ByteArray?): AwsErrorDetails {
        val fields = mutableMapOf<String, String>()
        if (payload != null && payload.isNotEmpty()) {
            factory.createParser(payload).use { parser ->
                check(parser.nextToken() == JsonToken.START_OBJECT) { "The error body is not a JSON object" }
                while (parser.nextToken() == JsonToken.FIELD_NAME) {
                    val name = parser.currentName()
                    if (parser.nextToken() == JsonToken.VALUE_STRING) fields[name] = parser.text else parser.skipChildren()
                }
            }
        }
        val code = headers["X-Amzn-ErrorType"] ?: fields["code"] ?: fields["__type"]
        return AwsErrorDetails(
            code?.substringBefore(':')?.substringAfterLast('#'),
            fields["message"] ?: fields["Message"],
        )
    }
}
