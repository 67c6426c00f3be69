// Stand-in for the game client: the client and the one state of the game world that the example and the tests fill.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

public class Client
{
	public Player localPlayer = new Player("Player", new WorldPoint(3200, 3200, 0));
	public int health = 99;
	public int maxHealth = 99;
	public int specEnergy = 100;
	public boolean specEnabled;
	public int prayerPoints = 99;
	public int prayerLevel = 99;
	public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	public int runEnergy = 100;
	public boolean runEnabled;

	public final List<Player> players = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Projectile> projectiles = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final Map<Integer, ItemComposition> itemDefinitions = new HashMap<>();
	public final List<BankLocation> banks = new ArrayList<>();
	public boolean bankOpen;

	public final List<World> worlds = new ArrayList<>();
	public int world = 301;
	public boolean hopperOpen;
	public int[] mapRegions = {};
	public int tickCount;

	public final List<String> dialogOptions = new ArrayList<>();
	public final Set<Widget> visibleWidgets = new HashSet<>();
	public final Set<WorldPoint> blockedTiles = new HashSet<>();

	// What the plugin did, a line for each action, naming the entity or item acted on.
	public final List<String> record = new ArrayList<>();

	public void record(String line)
	{
		record.add(line);
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public int[] getMapRegions()
	{
		return mapRegions;
	}

	public int getTickCount()
	{
		return tickCount;
	}

	public ItemComposition getItemDefinition(int id)
	{
		return itemDefinitions.getOrDefault(id, new ItemComposition("null", 0, false));
	}

	// The match nearest the local player, or null.
	public <T extends Locatable> T nearest(Collection<? extends T> all, Predicate<? super T> filter)
	{
		WorldPoint here = localPlayer.getWorldLocation();
		return all.stream().filter(filter)
			.min(Comparator.comparingInt(x -> here.distanceTo(x.getWorldLocation())))
			.orElse(null);
	}
}
