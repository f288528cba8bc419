/*
 * Each instance wraps an aspectjrt Factory tied to one file name and lexical class, and it builds
 * method signatures and static parts. The static helpers combine a static part with this, target
 * and an optional single argument into a runtime JoinPoint.
 */
package joinpoint;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Builds the join points box accessors hand to the aspect, with aspectjrt's Factory.
 */
public final class JoinPointFactory {
    private final Factory factory;

    public JoinPointFactory(String fileName, Class<?> lexicalClass) {
        factory = new Factory(fileName, lexicalClass);
    }

    public JoinPoint.StaticPart createStaticPart(String kind, Signature signature, int line) {
        // kind is an aspectjrt join point kind string, such as "method-execution". line is the
        // source line reported with it.
        return factory.makeSJP(kind, signature, line);
    }

    public MethodSignature createMethodSignature(String modifiers, String name, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        // Each argument is one string in aspectjrt's encoded signature form, not an array.
        return factory.makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public static JoinPoint createJoinPoint(JoinPoint.StaticPart part, Object thisObject, Object target) {
        return Factory.makeJP(part, thisObject, target);
    }

    public static JoinPoint createJoinPoint(JoinPoint.StaticPart part, Object thisObject, Object target, Object arg) {
        // arg becomes the join point's only argument, so primitives must be boxed first, as
        // ValueBoxer does.
        return Factory.makeJP(part, thisObject, target, arg);
    }
}
