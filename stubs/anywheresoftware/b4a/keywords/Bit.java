package anywheresoftware.b4a.keywords;

/** Runtime replacement: bitwise keywords. */
public class Bit {
	public static int Or(int a, int b) {
		return a | b;
	}
}
