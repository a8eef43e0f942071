package anywheresoftware.b4a.objects;

import android.view.View;

/** Runtime replacement: a wrapper for any view. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
