package rege.rege.minecraftmod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks code that touches no game class.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE_USE})
public @interface NoMc {
}
