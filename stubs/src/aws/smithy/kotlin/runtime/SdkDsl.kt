// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime

/**
 * Marks the model builders that callers fill inside a `{ }` block.
 */
@Target(AnnotationTarget.CLASS)
public annotation class SdkDsl
