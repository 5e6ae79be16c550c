import com.pririvan.arjunprince.ArjunBaliMidlet;

public class WrapperMidlet extends ArjunBaliMidlet
{
	
	Wrapper_Canvas wc=null;

	boolean check_done=false;
	public WrapperMidlet()
	{
		super();
	}
	
	
	public void loadDeveloperMidlet()
	 {
		try
		{
		 
			 oc();
			 check_done=true;
	 		 super.startApp();
	 	 
	 	
		
		}catch(Exception e){}
	 
	 }

	 
	String[] array=new String[50];
	
	 public String Device_Name="";
	
	 static String MSIDN = System.getProperty("com.lge.msisdn");
		static String SMSC = System.getProperty("wireless.messaging.sms.smsc");
	public void startApp() {
		try
		{
			// The first call builds the canvas and reads the device name; a later call, after
			// loadDeveloperMidlet has set check_done, starts the parent midlet instead.
			if(!check_done)
			{
				wc= new Wrapper_Canvas(this);
				try{
					
				// A null platform property makes filter_comma_in_text throw, which the inner catch
				// absorbs, leaving Device_Name empty.
				array=filter_comma_in_text(System.getProperty("microedition.platform"));
				Device_Name=array[0];
				
				}catch (Exception e) {
				}
				
	    	 
			
			}
			else  loadDeveloperMidlet();
		}catch(Exception e){}
	}
	
	
	
	/**
	 * Tries each property key in turn and keeps the first non-null value; returns null when no key
	 * is set.
	 */
	public String IMEI_number ()
	{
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
	 * Splits on '/' despite the comma names, e.g. "A/B/C" gives {"A","B","C"}; input with no '/'
	 * gives a one-element array holding the trimmed text.
	 */
	public  String[] filter_comma_in_text(String text) {
		
		int total_comma_count=0;
		char[] text_array=text.toCharArray();
		for(int index_to_check=0;index_to_check<text_array.length;index_to_check++)
		{
			if(text_array[index_to_check]=='/')
				total_comma_count+=1;
			
		}
		
		// One slot more than separators, so the text after the last '/' always has a place.
		String[] filtered_text = new String[total_comma_count+1];
		
		// Counting ran before trim, which is fine since trim only drops whitespace, never '/'.
		text=text.trim();
		for (int i = 0; i < total_comma_count; i++) {

			
				int comma_next_index = text.indexOf('/', 0);
				if (comma_next_index != -1) {
					
					 filtered_text[i] = text.substring(0,
							comma_next_index).trim();

					
					text = text.substring(comma_next_index + 1);

				}
			
		}
		 // Whatever remains after the last '/' is stored untrimmed.
		 filtered_text[total_comma_count] = text;
		
		return filtered_text;
		
	}
	
	public void destroyApp(boolean unconditional) {
		
		notifyDestroyed();		 
	}


	
	
	

}
