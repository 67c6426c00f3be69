// Stand-in for the game client: hands each posted event to the @Subscribe methods that take its type.
package net.runelite.client.eventbus;

import gg.normetro.client.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus
{
	private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

	public void register(Object subscriber)
	{
		List<Method> methods = new ArrayList<>();
		for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				// A method without exactly one parameter is skipped here, whereas RuneLite's
				// EventBus throws on it.
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					methods.add(method);
				}
			}
		}
		subscribers.put(subscriber, methods);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	// A subscriber that throws is logged, and the others still run.
	public void post(Object event)
	{
		for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(subscribers.entrySet()))
		{
			for (Method method : entry.getValue())
			{
				// A method also gets events of subclasses of its parameter type, whereas
				// RuneLite's EventBus matches the event's exact class.
				if (!method.getParameterTypes()[0].isInstance(event))
				{
					continue;
				}
				try
				{
					method.invoke(entry.getKey(), event);
				}
				catch (InvocationTargetException e)
				{
					Log.error(method.getDeclaringClass().getSimpleName() + "." + method.getName(), e.getCause());
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
