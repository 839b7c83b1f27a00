/*
 * Receives each fling step's offset, then onComplete when the fling ends.
 */
package com.synera.tong.widget.view;

public interface FlingAnimationListener
{
	public void onMove(float moveX, float moveY);

	public void onComplete();
}
