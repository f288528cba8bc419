package mp4;

import org.aspectj.lang.JoinPoint;

/**
 * The parse-on-access aspect: every box accessor reports its join point here first, and the box
 * it runs on parses its kept content before the accessor reads or sets a field.
 */
public final class AspectRegistry {
    private static final AspectRegistry ASPECT = new AspectRegistry();

    public static AspectRegistry getAspect() {
        return ASPECT;
    }

    public void onJoinPoint(JoinPoint joinPoint) {
        ((AbstractBox) joinPoint.getTarget()).parseDetails();
    }
}
