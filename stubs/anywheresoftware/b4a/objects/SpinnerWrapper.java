package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.objects.collections.List;

/** Runtime replacement: a spinner. */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@SuppressWarnings("unchecked")
	public void AddAll(List items) {
		ArrayAdapter<Object> adapter = (ArrayAdapter<Object>) getObject().getAdapter();
		if (adapter == null) {
			adapter = new ArrayAdapter<Object>(getObject().getContext(), android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			getObject().setAdapter(adapter);
		}
		adapter.addAll(items.getObject());
	}
}
