/*
 * Contract for an object the camera follows; Camera reads its position and acts only on
 * CENTER_ALLIGNED.
 */
package com.garlevel.camera;

public interface CameraLockable {

	public static final int	CENTER_ALLIGNED				= 0;

	public static final int	TOP_LEFT_ALLIGNED			= 1;

	public static final int	LEFT_WITH_PADDING_ALLIGNED	= 2;

	public int getX();

	public int getY();

	public int getWidth();

	public int getHeight();

	public int getAllignment();

	public int lockedObjectIsOf();
}
