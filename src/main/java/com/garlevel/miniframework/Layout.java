/*
 * Contract for laying a control out inside a container and reporting preferred width and height;
 * it also extends Serilizable.
 */
package com.garlevel.miniframework;

import com.garlevel.util.Serilizable;

public interface Layout extends Serilizable {
	public void applyLayout(Container container, Control control);

	public void port();

	public int getPreferedWidth(Container container);

	public int getPreferedHeight(Container container);
}
