/*
 * Runnable that zooms a ZoomImageView about a fixed focus point, with the scale rising linearly in
 * elapsed milliseconds, and reposts itself until the duration passes.
 */
package com.talvetor.palmHospital.view;

class ZoomAnimator implements Runnable
{
	final ZoomImageView owner;
	private final float duration;
	private final long startTime;
	private final float startScale;
	private final float scaleDelta;
	private final float focusX;
	private final float focusY;

	ZoomAnimator(ZoomImageView owner, float duration, long startTime,
			float startScale, float scaleDelta, float focusX, float focusY)
	{
		this.owner = owner;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scaleDelta = scaleDelta;
		this.focusX = focusX;
		this.focusY = focusY;
	}

	@Override
	public void run()
	{
		long currentTime = System.currentTimeMillis();
		float t = Math.min(duration, currentTime - startTime);
		// Linear in time: starting at 1.0 with a delta of 0.005 per ms, t=100 gives 1.5 and t=200
		// gives 2.0, and zoomToPoint still clamps the result.
		float currentScale = startScale + scaleDelta * t;

		owner.zoomToPoint(currentScale, focusX, focusY);

		if (t < duration)
		{
			owner.handler.post(this);
		}
	}
}
