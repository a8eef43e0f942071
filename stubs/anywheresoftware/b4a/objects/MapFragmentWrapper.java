package anywheresoftware.b4a.objects;

/**
 * Stand-in for the map library's fragment wrapper (a map renderer, not rebuilt here). The program
 * only creates it; nothing is called on it.
 */
public class MapFragmentWrapper {
}
