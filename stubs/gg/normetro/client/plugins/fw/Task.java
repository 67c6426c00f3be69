// Stand-in for the game client: one step of a plugin that the task framework tries each tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	private int sleepTicks;

	// Answers whether the task acted.
	public abstract boolean run();

	// Skips this task for the given number of ticks.
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	public TaskDesc getDesc()
	{
		return getClass().getAnnotation(TaskDesc.class);
	}

	boolean skipTick()
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return true;
		}
		return false;
	}
}
