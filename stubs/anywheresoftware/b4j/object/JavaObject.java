/*
 * Finds constructors and methods by reflection, matching argument count and types.
 */
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/** Runtime replacement: reaches any Java class or object by reflection. */
public class JavaObject extends AbsObjectWrapper<Object> {
	private Class<?> cls;

	public void InitializeContext(BA ba) {
		setObject(ba.context);
		cls = ba.context.getClass();
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		cls = Class.forName(className);
		setObject(null);
	}

	public void InitializeNewInstance(String className, Object[] params) throws Exception {
		cls = Class.forName(className);
		for (Constructor<?> c : cls.getConstructors()) {
			if (fits(c.getParameterTypes(), params)) {
				setObject(c.newInstance(params));
				return;
			}
		}
		throw new NoSuchMethodException(className + " constructor");
	}

	/** Calls the method of that name whose parameters take the arguments (a static one on a static object). */
	public Object RunMethod(String name, Object[] params) throws Exception {
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name) && fits(m.getParameterTypes(), params))
				return m.invoke(getObject(), params);
		}
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}

	private static boolean fits(Class<?>[] types, Object[] params) {
		if (types.length != params.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			// Primitive parameter types never match here, as isInstance is false for them.
			if (params[i] != null && !types[i].isInstance(params[i]))
				return false;
		}
		return true;
	}
}
