/*
 * Decaying fling: each update moves by the current velocity for the elapsed time, then shrinks
 * both velocities by factor and reports the move to the listener.
 */
package com.synera.tong.widget.view;

public class FlingAnimation implements Animation
{
	private float velocityX;
	private float velocityY;

	private float threshold = 10.0f;
	private float factor = 0.95f; // 用乘法会不停的乘最后会成为0

	private FlingAnimationListener listener;

	@Override
	public boolean update(GestureImageView view, long duration)
	{
		// Duration is taken as milliseconds, so 500 per second over 16 ms moves 8.
		float durationFactor = duration / 1000.0f;
		float moveX = velocityX * durationFactor;
		float moveY = velocityY * durationFactor;

		velocityX *= factor;
		velocityY *= factor;

		// The fling ends once either axis speed is at or below threshold; 1000 at factor 0.95
		// falls under 10 after about 90 updates, and a zero vertical velocity ends it after one.
		boolean ended = !(Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold);
		if (listener != null)
		{
			listener.onMove(moveX, moveY);
			if (ended)
			{
				listener.onComplete();
			}
		}

		return !ended;
	}

	public void setVelocityX(float velocityX)
	{
		this.velocityX = velocityX;
	}

	public void setVelocityY(float velocityY)
	{
		this.velocityY = velocityY;
	}

	public void setFactor(float factor)
	{
		this.factor = factor;
	}

	public void setListener(FlingAnimationListener listener)
	{
		this.listener = listener;
	}
}
