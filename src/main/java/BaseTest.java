/**
 * parse prints a message, then calls checkReturnScreen, which subclasses may override.
 */
public class BaseTest {

	protected void checkReturnScreen() {
		System.out.println("BasecheckReturnScreen");
	}
	public void parse() {
		System.out.println("BaseParse");
		checkReturnScreen();
	}	
	public static void main(String[] args) {
	}

}
