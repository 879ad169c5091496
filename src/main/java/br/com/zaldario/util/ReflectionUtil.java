package br.com.zaldario.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReflectionUtil {
	
	/**
	 * List fields, includes private fields and fields redefined in
	 * sub-classes.
	 */
	public static List<Field> GetFields(Object p_Obj, int p_Modifiers) {
		return GetFields(p_Obj.getClass(), p_Modifiers);
	}

	/**
	 * List fields, includes private fields and fields redefined in
	 * sub-classes.
	 */
	public static List<Field> GetFields(Class<?> p_class, int p_Modifiers) {
		List<Field> v_Fields = new ArrayList<Field>();
		// Walks up to, but not including, Object, so inherited and shadowed fields with the same
		// name are all returned, subclass first.
		while (p_class != Object.class) {
			for (Field v_Field : p_class.getDeclaredFields()) {
				// A field matches only when it has every modifier bit in the mask; a mask of zero
				// matches all fields.
				if ((v_Field.getModifiers() & p_Modifiers) == p_Modifiers) {
					v_Fields.add(v_Field);
				}
			}
			p_class = p_class.getSuperclass();
		}
		return v_Fields;
	}

	/**
	 * Set a private static field value.
	 */
	public static void SetFieldValue(Class<?> p_class, String p_fieldName, Object p_instance) {
		try {
			// Looks only in the given class, not its superclasses; the null target on set means
			// the field must be static.
			Field v_field = p_class.getDeclaredField(p_fieldName);
			v_field.setAccessible(true);
			v_field.set(null, p_instance);
		} catch (Exception v_exception) {
			throw new RuntimeException(v_exception);
		}
	}

}
