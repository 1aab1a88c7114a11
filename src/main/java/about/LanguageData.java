/*
 * Builds a list of eleven language-and-country locales, each time it is asked for, in a fixed
 * order.
 */
package about;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class LanguageData implements Serializable {

	private static ArrayList langList;

	public static ArrayList getlanguagesArray() {
		// A new list is made on every call, so changes a caller makes to a returned list do not
		// reach later calls; the static field keeps only the latest list.
		langList = new ArrayList();
		langList.add(new Locale("zh", "CN"));
		langList.add(new Locale("nl", "NL"));
		langList.add(Locale.US);
		langList.add(Locale.FRANCE);
		langList.add(Locale.GERMANY);
		langList.add(Locale.ITALY);
		langList.add(Locale.JAPAN);
		langList.add(Locale.KOREA);
		langList.add(new Locale("pt", "BR"));
		langList.add(new Locale("ru", "RU"));
		langList.add(new Locale("es", "ES"));

		return langList;
	}
}
