package mp4;

import o00oooOO.AspectRegistry;

import org.aspectj.lang.JoinPoint;

/**
 * The parse-on-access aspect under the name the saiz box uses; it runs AspectRegistry's aspect.
 */
public final class BoxAccessAspect {
    private static final BoxAccessAspect INSTANCE = new BoxAccessAspect();

    public static BoxAccessAspect getInstance() {
        return INSTANCE;
    }

    public void before(JoinPoint joinPoint) {
        AspectRegistry.getAspect().onJoinPoint(joinPoint);
    }
}
