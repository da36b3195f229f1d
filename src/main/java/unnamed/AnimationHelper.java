/*
 * Builds and starts view animations. Factory methods return view-animation AnimationSets (fade and
 * scale in or out, slide up in, slide down out, bounce scale) for the caller to start. Other
 * methods start animations themselves: a three-animator property sequence on a TextView, a height
 * change driven by a ValueAnimator, and a short horizontal shake. It also packs a shared-element
 * pair into a scene-transition options Bundle. The static accelerate and overshoot interpolators
 * are shared by every call of playCombinedAnimation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 pushes the target further past its end value than the default tension before
     * it settles.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    public AnimationHelper() {
        // Every construction throws, so the helper is used only through its static methods.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AnimationSet createFadeScaleIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        // Pivots of 0.5 relative to self scale the view about its centre, from 80% to full size.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Alpha finishes at 100 ms, before the 150 ms scale ends.
        alpha.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    public static AnimationSet createScaleBounce(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The returned set holds the scale alone. The view grows from half to full size about its
        // centre over 3 s with a bounce, and fillAfter keeps the end state once the run is over.
        scale.setDuration(3000);
        scale.setFillAfter(true);
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scale);
        return animationSet;
    }

    public static AnimationSet createFadeScaleOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Mirrors createFadeScaleIn: the view fades from opaque to transparent while shrinking to
        // 80% about its centre, with an overshoot interpolator on the set.
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        ScaleAnimation scale = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alpha.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    /**
     * slide the view up from below itself into its position.
     */
    public static AnimationSet createSlideUpIn(Context context){
        AnimationSet animationSet = new AnimationSet(context, null);
        // The Y delta runs from 1.0 to 0.0 of the view's own height. A 200 px tall view therefore
        // starts 200 px below its laid-out position and arrives there after 250 ms.
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,  0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(250);
        animationSet.addAnimation(anim);
        return animationSet;
    }
    public static AnimationSet createSlideDownOut(Context context){
        AnimationSet animationSet = new AnimationSet(context, null);
        // Reverse of createSlideUpIn: Y moves from 0 to one full view height downward over 250 ms.
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,  0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        anim.setDuration(250);
        animationSet.addAnimation(anim);
        return animationSet;
    }

    /**
     * 执行联合动画
     * @param listener  结束后的动画回调
     */
    public static void  playCombinedAnimation(TextView target, AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();
        // The first step animates a float property of the target from 0 to 360 over 250 ms, using
        // the shared accelerate interpolator.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        firstAnimator.setDuration(250);
        firstAnimator.setInterpolator(accelerateInterpolator);

        // The second and third steps both animate from 0.2 to 1 with the shared overshoot
        // interpolator.
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        secondAnimator.setDuration(250);
        secondAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator thirdAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        thirdAnimator.setDuration(250);
        thirdAnimator.setInterpolator(overshootInterpolator);
        // The caller's listener is attached only to the third animator, so its end callback fires
        // when that animator ends, at 500 ms.
        thirdAnimator.addListener(listener);

        //先执行第一个动画，然后同时执行另外两个动画
        set.play(secondAnimator).with(thirdAnimator).after(firstAnimator);
        // The total run is 500 ms: 250 ms for the first animator, then 250 ms for the parallel
        // pair.
        set.start();
    }

    /**
     * Activity切换动画
     */
    public static Bundle makeSceneTransition(Activity activity, View sharedElement, String sharedElementName) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        // With a null sharedElement the pair list stays empty, and the options carry a scene
        // transition with no shared elements.
        if (sharedElement != null) {
            pairs.add(Pair.create(sharedElement, sharedElementName));
        }
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                pairs.toArray(new Pair[pairs.size()]));
        // toBundle turns the options into the Bundle form that startActivity accepts.
        Bundle bundle = activityOptionsCompat.toBundle();
        return bundle;
    }

    /**
     * 执行View高度动画
     * @param view        View
     * @param newHeight   新的高度
     * @param duration    动画时长
     * @param animListener 动画监听器，可为空
     */
    public static void animateHeight(final View view, final int newHeight, long duration, Animator.AnimatorListener animListener) {
        // The start height is read once, before the animation. Every frame interpolates from this
        // fixed value, not from the current layout height.
        final int height = view.getHeight();
        // Animates an integer from 1 to 100 that each frame turns into a fraction. Because it
        // starts at 1, the first frame is already 1% of the way.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: for height 100 and newHeight 300, an animated value of 50 gives
                // fraction 0.5, and IntEvaluator returns 100 + 0.5 × 200 = 200.
                float fraction = (int) animation.getAnimatedValue() / 100.0f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(fraction, height, newHeight);
                // Writing layoutParams.height alone does not re-measure the view, so requestLayout
                // is needed for each frame to show.
                view.requestLayout();
            }
        });
        // The listener is optional; a null skips registration.
        if (animListener != null)
            valueAnimator.addListener(animListener);

        valueAnimator.setDuration(duration).start();
    }

    /**
     * 控件抖动
     */
    public static void shake(View view) {

        // Moves the view 5 px left and back. A repeat count of 3 in REVERSE mode plays four 100 ms
        // passes, ending at the start position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);

    }

}
