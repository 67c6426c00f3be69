// Stand-in for the game client: the task framework's plugin, which makes its tasks and runs them each tick.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();

	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	private Instant started;

	private boolean paintDisabled;

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	// Makes each task through the plugin's injector, highest priority first and listed order within one.
	@Override
	public void startUp()
	{
		started = Instant.now();
		List<Task> tasks = new ArrayList<>();
		for (Class<?> type : tasks())
		{
			tasks.add((Task) injector.getInstance(type));
		}
		tasks.sort(Comparator.comparingInt((Task task) -> task.getDesc().priority()).reversed());
		manager.setTasks(tasks);
		tasks.stream().filter(task -> task.getDesc().register()).forEach(eventBus::register);
		onStart();
	}

	@Override
	public void shutDown()
	{
		onStop();
		manager.getTasks().stream().filter(task -> task.getDesc().register()).forEach(eventBus::unregister);
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		manager.tick();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}
}
