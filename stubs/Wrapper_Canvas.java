import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the distributor's wrapper screen, which is not part of this program: it shows one
 * line in Wrapper_Font and hands over to the game on any key or tap.
 */
public class Wrapper_Canvas extends Canvas {

	private WrapperMidlet midlet;

	public Wrapper_Canvas(WrapperMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		Display.getDisplay(midlet).setCurrent(this);
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		Wrapper_Font.drawString(g, "Press any key", 0, getHeight() >> 1, Graphics.VCENTER, getWidth(), getHeight(), Wrapper_Font.BIG_BLUE);
	}

	protected void keyPressed(int keyCode) {
		midlet.loadDeveloperMidlet();
	}

	protected void pointerPressed(int x, int y) {
		midlet.loadDeveloperMidlet();
	}
}
