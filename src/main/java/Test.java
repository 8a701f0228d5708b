/*
 * Prints today's date as ddMMMyy in English, whether two string hash codes match, and the numbers
 * 1 to 500000; it also overrides BaseTest's hooks.
 */
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Test  extends BaseTest{
	
	public static void main(String[] args) {
		
		SimpleDateFormat format = new SimpleDateFormat("ddMMMyy",
                Locale.ENGLISH);
		System.out.println(format.format(new Date()));
		
		System.out.println(new String("t1").hashCode()==new String("t").hashCode() );
		int i=0;
		while(i++<500000) {
			System.out.println(i);
		}
		System.out.println("out");
		

	}

	protected void checkReturnScreen() {
		System.out.println("SubcheckReturnScreen");
	}
	public void parse() {
		System.out.println("Subparse");
		// BaseTest.parse calls checkReturnScreen, which dispatches here.
		super.parse();
	}
}
