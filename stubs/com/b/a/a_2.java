/*
 * Stand-in for the animation library's Animator, over the framework's android.animation.Animator.
 */
package com.b.a;

import android.animation.Animator;

public class a_2 {
    public final Animator animator;

    public a_2(Animator animator) {
        this.animator = animator;
    }
}
