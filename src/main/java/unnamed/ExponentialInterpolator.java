package unnamed;

import android.view.animation.Interpolator;

public class ExponentialInterpolator implements Interpolator {

    public static float exponentialEase(float x) {
        final float xMult = 8.0f;
        // e^-1, the value of the first branch at x == 1
        final float easeOffset = 0.36787945f;
        x *= xMult;
        if (x < 1f) {
            x -= 1f - (float) Math.exp(-x); // (y = 1 - e^-x) : Ranges from 0 to 1 asymptotically
        } else {
            x = (1f - (float) Math.exp(1f - x)) * (1f - easeOffset) + easeOffset; // (y = 1 - e^(1 - x)): Ranges from (easeOffset) to 1 asymptotically
        }

        return x;
    }

    public static final float SCALE;
    public static final float OFFSET;

    static {
        // SCALE maps input 1 to 1: exponentialEase(1) is about 0.99942, so SCALE is about 1.0006,
        // and OFFSET keeps only float rounding.
        SCALE = 1.0f / exponentialEase(1.0f);
        OFFSET = 1.0F - SCALE * exponentialEase(1.0F);
    }

    @Override
    public float getInterpolation(float input) {
        input = SCALE * exponentialEase(input);
        // OFFSET is added only to positive values, so input 0 still maps to exactly 0.
        if (input > 0) {
            input = input + OFFSET;
        }
        return input;
    }
}
