/*
 * Receives the x and y offset of each step of a move animation.
 */
package com.synera.tong.widget.view;

public interface MoveAnimationListener
{
	public void onMove(float moveX, float moveY);
}
