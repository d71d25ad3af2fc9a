/*
 * Runnable that scrolls a ZoomImageView vertically at constant speed, reposting itself to the
 * view's handler until the duration elapses.
 */
package com.talvetor.palmHospital.view;

class ScrollAnimator implements Runnable
{
	final ZoomImageView owner;
	private final float duration;
	private final long startTime;
	private final float scrollSpeed;

	ScrollAnimator(ZoomImageView owner, float duration, long startTime, float scrollSpeed)
	{
		this.owner = owner;
		this.duration = duration;
		this.startTime = startTime;
		this.scrollSpeed = scrollSpeed;
	}

	@Override
	public void run()
	{
		long currentTime = System.currentTimeMillis();
		float t = Math.min(duration, currentTime - startTime);
		// Applies only the change since the last step, so 0.5 px/ms over 400 ms totals 200 px.
		owner.translateBy(0.0f, scrollSpeed * t - owner.scrollOffset);
		owner.scrollOffset = scrollSpeed * t;

		// Continue this animation if needed.
		if (t < duration)
		{
			owner.handler.post(this);
		}
	}
}
