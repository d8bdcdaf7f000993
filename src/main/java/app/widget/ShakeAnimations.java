package app.widget;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ShakeAnimations {

    // 抖动的动画
    public static ObjectAnimator createShakeAnimator(View view){
        // Swings ±16 px every 0.16 of the run after a 0.10 lead-in, starting and ending at 0 so
        // the view comes back to rest. At 750 ms each swing lasts 120 ms, and the lead-in and
        // lead-out last 75 ms each.
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0, 0), Keyframe.ofFloat(0.10f, -16), Keyframe.ofFloat(0.26f, 16),
                Keyframe.ofFloat(0.42f, -16), Keyframe.ofFloat(0.58f, 16), Keyframe.ofFloat(0.74f, -16),
                Keyframe.ofFloat(0.90f, 16), Keyframe.ofFloat(1f, 0));
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(750);
    }
}
