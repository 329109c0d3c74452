// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.telemetry

/**
 * Where an operation would report its traces and metrics; the stand-in records none.
 */
public interface TelemetryProvider {
    public companion object {
        public val None: TelemetryProvider = object : TelemetryProvider {}
    }
}
