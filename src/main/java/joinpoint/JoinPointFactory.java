package joinpoint;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * o0oo0OO.JoinPointFactory under the names the saiz box uses.
 */
public final class JoinPointFactory extends o0oo0OO.JoinPointFactory {
    public JoinPointFactory(String fileName, Class<?> lexicalClass) {
        super(fileName, lexicalClass);
    }

    public JoinPoint.StaticPart makeStaticPart(String kind, Signature signature, int line) {
        return createStaticPart(kind, signature, line);
    }

    public MethodSignature makeMethodSignature(String modifiers, String name, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return createMethodSignature(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public static JoinPoint makeJoinPoint(JoinPoint.StaticPart part, Object thisObject, Object target) {
        return createJoinPoint(part, thisObject, target);
    }

    public static JoinPoint makeJoinPointWithArg(JoinPoint.StaticPart part, Object thisObject, Object target, Object arg) {
        return createJoinPoint(part, thisObject, target, arg);
    }
}
