// Stand-in for the game client: answers a config interface with the values set, else its defaults.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();

	// Sets the value that the config method of this name answers.
	public void set(String key, Object value)
	{
		values.put(key, value);
	}

	public <T> T getConfig(Class<T> type)
	{
		Object config = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
		{
			if (method.getDeclaringClass() == Object.class)
			{
				// equals, hashCode and toString go by the proxy's identity
				return method.getName().equals("equals") ? proxy == args[0]
					: method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : type.getName();
			}
			if (values.containsKey(method.getName()))
			{
				return values.get(method.getName());
			}
			return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
		});
		return type.cast(config);
	}
}
