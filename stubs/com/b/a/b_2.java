/*
 * Stand-in for the animation library's listener adapter: a(a_2) is told when an animation ends.
 */
package com.b.a;

public abstract class b_2 {
    public void a(a_2 animation) {
    }
}
