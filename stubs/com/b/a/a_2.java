/*
 * Stand-in for the animation library's Animator, over the framework's android.animation.Animator.
 */
package com.b.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

public class a_2 {
    public final Animator animator;

    public a_2(Animator animator) {
        this.animator = animator;
    }

    public static a_2 ofFloat(Object target, String property, float... values) {
        return new a_2(ObjectAnimator.ofFloat(target, property, values));
    }

    public a_2 setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public a_2 addListener(final b_2 listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.a(a_2.this);
            }
        });
        return this;
    }

    public void start() {
        animator.start();
    }
}
