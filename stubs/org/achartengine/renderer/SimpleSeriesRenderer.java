// Stand-in for achartengine's SimpleSeriesRenderer: the colour of one slice.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
	/**
	 * Starts at 0, not achartengine's default blue.
	 */
	private int color;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
