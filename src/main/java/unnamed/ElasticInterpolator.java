/*
 * An interpolator that springs past the end value and settles with decaying oscillation, shaped by
 * period. For example, input 0 gives 2^0 × sin(−π/2) + 1 = 0, and input 1 gives about 1 because
 * the 2^−10 factor is close to zero.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator  {
    private float period;

    public ElasticInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2.0, -10.0f * input) * Math.sin((input - period / 4.0f) * (2.0f * Math.PI) / period) + 1.0f);
    }
}
