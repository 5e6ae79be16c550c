/*
 * Wraps the game activity in a two-stage start: while check_done is false, startApp builds a
 * Wrapper_Canvas and takes the device name from the platform property. Once loadDeveloperMidlet
 * has set check_done, startApp goes back through it, and it prepares the game and calls the
 * parent's startApp. Every exception is swallowed.
 */
import com.pririvan.runnergame.TempleParadiseRunActivity;

public class WrapperMidlet extends TempleParadiseRunActivity {

	Wrapper_Canvas wc = null;

	/**
	 * Set only after oc returns without throwing; from then on startApp skips the canvas and goes
	 * to loadDeveloperMidlet.
	 */
	boolean check_done = false;

	public void loadDeveloperMidlet() {
		try {
			oc();
			check_done = true;
			super.startApp();
		} catch (Exception ex) {

		}
	}

	/**
	 * Readies the game before its startApp: names the record store that keeps its progress.
	 */
	void oc() {
		initialize();
	}

	String array[] = new String[50];
	public String Device_Name = "";
	static String MSIDN = System.getProperty("com.lge.msisdn");
	static String SMSC = System.getProperty("wireless.messaging.sms.smsc");

	public void startApp() {
		try {
			if (!check_done) {
				wc = new Wrapper_Canvas(this);
				try {
					// Text before the first '/' becomes the device name; a null property throws
					// inside this try, so Device_Name stays empty.
					array = filter_comma_in_text(System.getProperty("microedition.platform"));

					Device_Name = array[0];

				} catch (Exception e) {
				}
			} else
				loadDeveloperMidlet();
		} catch (Exception ex) {

		}
	}

	public String IMEI_number() {

		// Returns the first non-null value from a fixed chain of vendor property keys, or null if
		// none is set.
		String imei = System.getProperty("phone.imei");
		if (imei == null)
			imei = System.getProperty("microedition.phone.imei");
		if (imei == null)
			imei = System.getProperty("IMEI");
		if (imei == null)
			imei = System.getProperty("com.sonyericsson.imei");
		if (imei == null)
			imei = System.getProperty("com.samsung.imei");
		if (imei == null)
			imei = System.getProperty("com.motorola.IMEI");
		if (imei == null)
			imei = System.getProperty("com.siemens.IMEI");
		if (imei == null)
			imei = System.getProperty("com.lge.imei");
		if (imei == null)
			imei = System.getProperty("com.nokia.imei");
		if (imei == null)
			imei = System.getProperty("com.nokia.mid.imei");
		if (imei == null)
			imei = System.getProperty("com.nokia.IMEI");
		return imei;
	}

	/**
	 * Counts the slashes, then cuts the trimmed text at each one, trimming each piece but the
	 * last; e.g. "Nokia6300/07.21" gives "Nokia6300" and "07.21", and text with no slash gives a
	 * one-element array.
	 */
	public String[] filter_comma_in_text(String text) {
		int index;

		int no_of_commas = 0;
		String temp_array[];
		char[] check_comma = text.toCharArray();
		for (int i = 0; i < check_comma.length; i++) {
			if (check_comma[i] == '/')
				no_of_commas++;
		}
		temp_array = new String[no_of_commas + 1];
		String temp = text.trim();
		for (int i = 0; i < no_of_commas; i++) {
			index = temp.indexOf('/', 0);

			if (index != -1) {
				temp_array[i] = temp.substring(0, index).trim();
				temp = temp.substring(index + 1);

			}
		}
		temp_array[no_of_commas] = temp;
		return temp_array;
	}

	public void destroyApp(boolean arg0) {
		notifyDestroyed();
	}
}
