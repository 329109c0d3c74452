// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.auth

/**
 * Names an auth scheme; ids with the same text are the same scheme.
 */
public data class AuthSchemeId(public val id: String) {
    public companion object {
        public val AwsSigV4: AuthSchemeId = AuthSchemeId("sigv4")
    }
}

/**
 * One scheme that an operation may be signed with.
 */
public data class AuthOption(public val schemeId: AuthSchemeId)
