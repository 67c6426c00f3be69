// Stand-in for the game client: runs a plugin's tasks in order, once each tick.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;
import java.util.ArrayList;
import java.util.List;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;

	public void setTasks(List<Task> tasks)
	{
		this.tasks.clear();
		this.tasks.addAll(tasks);
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	// The name of the last task that acted.
	public String getCurrentTask()
	{
		return currentTask;
	}

	// A task that acts becomes the current one, and ends the tick if it is blocking; one that throws is logged.
	public void tick()
	{
		for (Task task : tasks)
		{
			if (task.skipTick())
			{
				continue;
			}
			try
			{
				if (task.run())
				{
					currentTask = task.getDesc().name();
					if (task.getDesc().blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				Log.error(task.getDesc().name(), e);
			}
		}
	}
}
