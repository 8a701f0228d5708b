/**
 * Starts itself as a thread counting j to 1000 while parse prints and increments i until the
 * thread ends.
 */
public class ThreadTest extends Thread {
	private int i;
	private int j=0;
	
	public ThreadTest(int i) {
		this.i=i;
	}
	public void parse() {
		this.start();
		while(this.isAlive()) {
			System.out.println("i"+i++);
		}
		this.stop();
	}
	public void run() {
		while(j<1000) {
			System.out.println("j"+j++);
		}
	}
	

	public static void main(String[] args) {
		ThreadTest t =new ThreadTest(0);
		t.parse();

	}

}
