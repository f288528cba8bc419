/*
 * Declares no members, so it holds no constants, state or behavior.
 */
package push.config.gson;

public final class GsonDefaults {
}
