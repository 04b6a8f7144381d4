/*
 * Fills fields marked with ViewInject by looking up views by id in an Activity, a View or a
 * Fragment's root view. It then walks up the class hierarchy, so inherited fields are filled too.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cloud.habit.Application;
import com.cloud.habit.utils.ViewInject;

import java.lang.reflect.Field;

public final class ViewInjector {
	private static void injectFields(Class<?> objectClass, Object object) {
		try {
			Field[] fields = objectClass.getDeclaredFields();
			for (Field field : fields) {
				try {
					if (field.isAnnotationPresent(ViewInject.class)) {
						ViewInject annotation = field.getAnnotation(ViewInject.class);
						int id = annotation.value();
						// An id of 0 means looking up an id resource named exactly like the field;
						// if there is none, the lookup gives 0 and the field is left alone.
						if (id == 0) {// 默认时按字段名查找
							Context context = Application.getContext();
							id = context.getResources().getIdentifier(
									field.getName(), "id", context.getPackageName());
						}
						if (id != 0) {
							field.setAccessible(true);
							// Objects that are not an Activity, View or Fragment are skipped.
							if (object instanceof Activity) {
								field.set(object, ((Activity) object).findViewById(id));
							} else if (object instanceof View) {
								field.set(object, ((View) object).findViewById(id));
							} else if (object instanceof Fragment) {
								field.set(object, ((Fragment) object).getView().findViewById(id));
							}
						}
					}
				} catch (Exception e) {
					// Errors are caught per field, so one failing field doesn't stop the rest.
					e.printStackTrace();
				}
			}
			Class<?> superclass = objectClass.getSuperclass();
			String superclassName = superclass.getName().toLowerCase();
			// Recursion stops at the first superclass whose name starts with java or android, in
			// any case, so fields of platform classes are never scanned.
			if ((!superclassName.startsWith("java")) && (!superclassName.startsWith("android"))) {
				injectFields(superclass, object);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

	}

	public static void inject(Object object) {
		injectFields(object.getClass(), object);
	}
}
