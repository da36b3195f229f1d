/*
 * Static factory and helper methods for view animation: they build view-animation sets for
 * zooming, scaling and sliding, and they run property animations directly on the views passed in.
 * The AnimationSet builders only return a configured set, so the caller must start it on a view.
 * playRotateBounce, animateHeight and shake start their animations at once, and
 * makeSceneTransitionBundle packs one optional shared element into an activity-options bundle. No
 * state is kept between calls except three interpolator instances.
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
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper2 {

    /**
     * Interpolators held once and shared by every call that uses them; the overshoot one has
     * tension 4, which overshoots further than the default of 2.
     */
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);


    /**
     * Instantiating always throws, so the class is meant to be used only through its static
     * methods.
     */
    public AnimationHelper2() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 创建一个放大动画
     *
     * @param context 上下文
     * @return {@link AnimationSet}
     */
    public static AnimationSet createZoomIn(Context context) {
        // Fades from transparent to opaque over 100 ms while the view grows from 80% to full size
        // around its own centre over 150 ms. The bounce interpolator is set on the whole set.
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);

        set.setInterpolator(new BounceInterpolator());

        return set;
    }

    /**
     * 创建一个放大动画
     *
     * @param context 上下文
     * @return {@link AnimationSet}
     */
    public static AnimationSet createScaleUp(Context context) {
        // Grows the view from half size to full size around its centre over 3000 ms with a bounce.
        // Only the scale animation is added to the set, so there is no fade.
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(3000);
        // fillAfter keeps the full size once the animation ends; fillBefore false means the
        // half-size start is not applied before the animation begins.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);

        scaleAnimation.setInterpolator(new BounceInterpolator());

        set.addAnimation(scaleAnimation);

        return set;
    }

    /**
     * 创建一个缩小动画
     *
     * @param context 上下文
     * @return {@link AnimationSet}
     */
    public static AnimationSet createZoomOut(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        // The reverse of createZoomIn: the view fades out in 100 ms and shrinks to 80% in 150 ms,
        // with an overshoot interpolator instead of a bounce.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);

        set.setInterpolator(new OvershootInterpolator());

        return set;
    }

    /**
     * 创建一个从下方上滑进入的动画
     *
     * @param context 上下文
     * @return {@link AnimationSet}
     */
    public static AnimationSet createSlideUp(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Y moves from one full view height below (1 × its own height) up to its laid-out
        // position, and X stays fixed; this takes 250 ms.
        TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);

        slideAnimation.setDuration(250);

        set.addAnimation(slideAnimation);

        return set;
    }

    /**
     * 创建一个下滑消失动画
     *
     * @param context 上下文
     * @return {@link AnimationSet}
     */
    public static AnimationSet createSlideDown(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Y moves from the laid-out position down by one full view height, taking 250 ms.
        TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);

        slideAnimation.setDuration(250);

        set.addAnimation(slideAnimation);

        return set;
    }

    public static void playRotateBounce(TextView tv, AnimatorListenerAdapter listener){
        // Animator a runs first for 250 ms, then b and c run together for 250 ms, so the whole
        // sequence lasts 500 ms. b and c both go from 0.2 to 1 with overshoot, which pushes the
        // value past 1 before it settles.
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator a = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        a.setDuration(250);
        a.setInterpolator(accelerateInterpolator);

        ObjectAnimator b = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        b.setDuration(250);
        b.setInterpolator(overshootInterpolator);

        ObjectAnimator c = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        c.setDuration(250);
        c.setInterpolator(overshootInterpolator);

        // The listener is attached to c alone, so its end callback fires when the second phase
        // finishes, not when a does.
        c.addListener(listener);


        // play(b).with(c) starts b and c together, and after(a) delays both until a has finished.
        set.play(b).with(c).after(a);
        set.start();
    }

    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String transitionName){
        List<Pair<View, String>> list = new ArrayList<>();
        // With a null view the list stays empty, and the bundle then carries the transition
        // options with no shared element.
        if(view != null){
            list.add(Pair.create(view, transitionName));
        }
        // An array sized to the list is filled by toArray; it holds zero or one pair.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, list.toArray(new Pair[list.size()]));
        Bundle transitionBundle = compat.toBundle();
        return transitionBundle;
    }

    /**
     * 在指定时长内把View的高度从当前高度逐步变为目标高度
     * @param view 要修改高度的View
     * @param targetHeight 最终的高度
     * @param interval 动画时长
     * @param listener 动画监听，可为空
     */
    public static void animateHeight(final View view, final int targetHeight, long interval, Animator.AnimatorListener listener){
        // The starting height is read once, when the call is made. Every frame interpolates from
        // this value, even if the view's height changes during the animation.
        final int startHeight = view.getHeight();
        // Animates 1 to 100 so that each frame gives a percentage. The first frame can report 1,
        // i.e. fraction 0.01, and the last reports 100, i.e. fraction 1.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                       @Override
                                       public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                           // For example, a value of 50 gives fraction 0.5. With
                                           // startHeight 200 and targetHeight 400, IntEvaluator
                                           // returns 200 + 0.5 × 200 = 300.
                                           float fraction = (Integer) valueAnimator.getAnimatedValue() / 100f;
                                           IntEvaluator evaluator = new IntEvaluator();
                                           // The view needs non-null layout params. The height is
                                           // written straight into them, and requestLayout makes
                                           // the new height take effect on the next layout pass.
                                           view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, targetHeight);
                                           view.requestLayout();
                                       }
                                   });
        if(listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(interval).start();
    }

    public static void shake(View imageView){
        // Moves the view 5 px to the left and back over 100 ms each way, with overshoot.
        TranslateAnimation translateAnimationToLeft = new TranslateAnimation(0, -5, 0, 0);
        Interpolator interpolator = new OvershootInterpolator();
        translateAnimationToLeft.setInterpolator(interpolator);
        translateAnimationToLeft.setDuration(100);
        // Three repeats in REVERSE mode make four passes in total (left, back, left, back), about
        // 400 ms, and the view ends where it started.
        translateAnimationToLeft.setRepeatCount(3);
        translateAnimationToLeft.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(translateAnimationToLeft);
    }
}
