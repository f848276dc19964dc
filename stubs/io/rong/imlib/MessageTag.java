// Stands in for Rong IM's MessageTag: the type name of a message content class and how it is kept (flag: ISPERSISTED | ISCOUNTED).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
	int NONE = 0;
	int ISPERSISTED = 1;
	int ISCOUNTED = 2;

	String value();

	int flag() default NONE;
}
