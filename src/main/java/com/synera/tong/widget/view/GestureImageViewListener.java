/*
 * Callbacks for position, scale and touch changes on a gesture-driven image view.
 */
package com.synera.tong.widget.view;

public interface GestureImageViewListener
{
	public void onPosition(float x, float y);

	public void onScale(float scale);

	public void onTouch(float x, float y);
}
