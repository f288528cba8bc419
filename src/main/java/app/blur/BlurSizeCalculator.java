package app.blur;

/**
 * Sizes the blurred bitmap: each side of the view divided by the scale factor, rounded up.
 */
public class BlurSizeCalculator {
    public final float scaleFactor;

    public BlurSizeCalculator(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * True when either side of the bitmap would be empty, as for a view not yet laid out.
     */
    public boolean isZeroSized(int width, int height) {
        return downscale(width) <= 0 || downscale(height) <= 0;
    }

    public BlurSize scale(int width, int height) {
        return new BlurSize(downscale(width), downscale(height));
    }

    private int downscale(int size) {
        return (int) Math.ceil(size / scaleFactor);
    }

    public static class BlurSize {
        public final int width;
        public final int height;

        public BlurSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
