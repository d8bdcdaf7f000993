/*
 * Animates a TextView's text from a start number to an end number, both given as strings, and
 * redraws each frame as prefix, grouped number and postfix. animateBetween cancels any running
 * animation and stores both bounds. It then calls isAnimatable, which parses the bounds and sets
 * integerMode. If the check passes, runAnimation drives a ValueAnimator through DecimalEvaluator;
 * otherwise the end string is shown unformatted. Duration and the listener are read when a run
 * starts, while prefix and postfix are read on every frame.
 */
package com.lib.base.widget.textview;

import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class ScrollingDigitalAnimation extends TextView {

    private String prefix = "";
    private String postfix = "";

    private long duration = 2000;

    private String startNumber = "0";
    private String endNumber;

    /**
     * True only when both bounds parse as BigInteger, for example "0" and "1500". An end of
     * "1500.5" turns it off, so every frame then shows two decimals.
     */
    private boolean integerMode = false;

    private ValueAnimator animator;

    /**
     * Held weakly, so the listener is attached only if something else still references it when a
     * run starts.
     */
    private WeakReference<AnimatorListenerAdapter> animatorListener;

    public ScrollingDigitalAnimation(Context context) {
        super(context);
    }

    public ScrollingDigitalAnimation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingDigitalAnimation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The BigInteger pass only chooses integerMode, and the BigDecimal pass alone decides the
     * result. A bound such as "2.5" fails the first pass but can still animate.
     */
    private boolean isAnimatable(String numStart, String numEnd) {
        try {
            new BigInteger(numStart);
            new BigInteger(numEnd);
            integerMode = true;
        } catch (Exception e) {
            integerMode = false;
            e.printStackTrace();
        }

        try {
            BigDecimal iniatialVal = new BigDecimal(numStart);
            BigDecimal finalVal = new BigDecimal(numEnd);
            // not animatable if final value is less than initial value
            return finalVal.compareTo(iniatialVal) >= 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Integer mode drops the fraction that intermediate frames carry, so 1234.5 shows as "1,234".
     * Decimal mode keeps two places, so the same value shows as "1,234.50".
     */
    private String formatNumber(BigDecimal bd) {
        String numberFormat = "";
        if (integerMode) numberFormat = "#,###";
        else numberFormat = "#,##0.00";
        DecimalFormat df = new DecimalFormat(numberFormat);
        return df.format(bd);
    }

    private void runAnimation() {
        // Parses the stored strings again, which is only safe after isAnimatable has accepted
        // them. The animator is kept so that the next animateBetween can cancel it.
        ValueAnimator anim = ValueAnimator.ofObject(new DecimalEvaluator(),
                new BigDecimal(startNumber),
                new BigDecimal(endNumber));
        anim.setDuration(duration);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                BigDecimal animatedValue = (BigDecimal) updatedAnimation.getAnimatedValue();
                setText(prefix + formatNumber(animatedValue) + postfix);
            }
        });
        if (animatorListener != null && animatorListener.get() != null)
            anim.addListener(animatorListener.get());
        anim.start();
        animator = anim;
    }

    public void animateBetween(String numStart, String numberEnd) {
        // Cancelling first keeps frames of an older run from overwriting the new text. Equal
        // bounds still animate because the check is >= 0. A descending pair, or an end such as
        // "N/A", is shown immediately.
        if (animator != null) animator.cancel();
        startNumber = numStart;
        endNumber = numberEnd;
        if (isAnimatable(numStart, numberEnd)) {
            runAnimation();
        } else {
            setText(prefix + numberEnd + postfix);
        }
    }

    // callback
    public void setAnimatorListenerAdapter(AnimatorListenerAdapter mAnimatorListenerAdapter) {
        this.animatorListener = new WeakReference<>(mAnimatorListenerAdapter);
    }

    // default is 2000ms
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNumberString(String number) {
        // Always counts up from "0", so a negative number is shown at once without animation.
        animateBetween("0", number);
    }

    public void setPostfixString(String postfixString) {
        this.postfix = postfixString;
    }

    public void setPrefixString(String prefixString) {
        this.prefix = prefixString;
    }

    /**
     * Evaluator to support animating on BigDecimals
     */
    public static class DecimalEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            BigDecimal startDecimal = (BigDecimal) startValue;
            BigDecimal endDecimal = (BigDecimal) endValue;
            // returns startDecimal + fraction * (endDecimal - startDecimal)
            return startDecimal.add((endDecimal.subtract(startDecimal).multiply(new BigDecimal(fraction + ""))));
        }
    }
}
