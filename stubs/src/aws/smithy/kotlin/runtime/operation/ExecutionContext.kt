// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.operation

import aws.smithy.kotlin.runtime.collections.MutableAttributes
import aws.smithy.kotlin.runtime.collections.mutableAttributes

/**
 * The attributes of one operation call, shared by every step of its pipeline.
 */
public class ExecutionContext : MutableAttributes by mutableAttributes()
