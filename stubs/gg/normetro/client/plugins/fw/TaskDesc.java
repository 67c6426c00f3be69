// Stand-in for the game client: how the task framework runs a task.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	// Higher runs first.
	int priority() default 0;

	// A blocking task that acts ends the tick.
	boolean blocking() default false;

	// Registered on the EventBus while the plugin runs.
	boolean register() default false;
}
