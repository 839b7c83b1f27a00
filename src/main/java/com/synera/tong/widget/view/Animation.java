/*
 * One step of a frame-driven animation on a GestureImageView; update returns whether more steps
 * should follow.
 */
package com.synera.tong.widget.view;

public interface Animation
{
	public boolean update(GestureImageView view, long duration);
}
