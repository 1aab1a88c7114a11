/*
 * Loads native library SendEmailJNI at class load; sendEmail runs there.
 */
package nativeMethods;

public class nativeSendEmail {
	
	static {
		System.loadLibrary("SendEmailJNI");
	}
	
	public native void sendEmail(String title);

}
