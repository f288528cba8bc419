/*
 * Holds nothing; SignInOptions takes it as the type of its last constructor parameter.
 */
package signin;

public final class SignInPlaceholder {

}
