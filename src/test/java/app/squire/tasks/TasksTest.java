/*
 * Drives the corp plugin's tasks one game tick at a time against the stub client. Each test fills
 * fields of the client's world state, then calls host.tick() or posts an event. It then checks the
 * actions written to client.record, the name of the last task that acted, or the plugin's flags.
 * JUnit makes a new instance for each test method, so every test gets its own host, client and
 * plugin.
 */
package app.squire.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.PluginHost;
import gg.normetro.corp.SquireCorp;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.plugins.squire.LoadoutSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TasksTest
{
	private final PluginHost host = new PluginHost();
	private final Client client = host.client;
	private SquireCorp corp;

	@BeforeEach
	void start() throws Exception
	{
		// These prices drive the loot and drop tests: fish 900, godsword 9,000,000, sigil
		// 20,000,000, and coins 1 but untradable.
		client.itemDefinitions.put(385, new ItemComposition("Fish", 900, true));
		client.itemDefinitions.put(11804, new ItemComposition("Godsword", 9000000, true));
		client.itemDefinitions.put(12819, new ItemComposition("Sigil", 20000000, true));
		client.itemDefinitions.put(995, new ItemComposition("Coins", 1, false));
		corp = host.start(SquireCorp.class);
	}

	private WorldPoint near(int dx, int dy)
	{
		WorldPoint here = client.localPlayer.getWorldLocation();
		return new WorldPoint(here.getX() + dx, here.getY() + dy, here.getPlane());
	}

	private void inBossRegion()
	{
		// Replaces the loaded regions with this one id. Without the call mapRegions stays empty,
		// and the house-teleport test shows that this leads to enterHouse.
		client.mapRegions = new int[] {11844};
	}

	private void fillInventory(int id)
	{
		while (client.inventory.size() < 28)
		{
			client.inventory.add(new Item(id, 1));
		}
	}

	private String currentTask()
	{
		return corp.getManager().getCurrentTask();
	}

	@Test
	void prayersAreDisabledWithNoBossNear()
	{
		client.activePrayers.add(Prayer.PIETY);
		// With the npcs list empty, one tick turns off every active prayer and records disableAll.
		host.tick();
		assertTrue(client.activePrayers.isEmpty());
		assertTrue(client.record.contains("disableAll"));
	}

	@Test
	void looterTakesTheNearestReachableItemWorthMoreThanTheThreshold()
	{
		inBossRegion();
		host.configManager.set("lootThreshold", 5000);
		// The sigil is as close as the cheap fish and worth far more, but its tile is blocked, so
		// it stays. Five fish come to 4500, under the 5000 threshold, and six come to 5400, over
		// it, so only the far stack is picked up.
		TileItem blocked = new TileItem(12819, 1, near(1, 0));
		client.blockedTiles.add(blocked.getWorldLocation());
		TileItem cheap = new TileItem(385, 5, near(0, 1));
		TileItem loot = new TileItem(385, 6, near(3, 3));
		client.groundItems.addAll(List.of(blocked, cheap, loot));

		host.tick();
		assertEquals(List.of(blocked, cheap), client.groundItems);
		assertEquals(6, client.inventory.get(0).getQuantity());
		assertEquals("Looting item", currentTask());
	}

	@Test
	void aFullInventoryDropsTheCheapestTradableItemFirst()
	{
		inBossRegion();
		fillInventory(385);
		// Coins are the cheapest item at 1 but are untradable, so the 900 fish is dropped rather
		// than the coins or the 9,000,000 godsword.
		client.inventory.set(5, new Item(995, 1));
		client.inventory.set(9, new Item(11804, 1));
		client.groundItems.add(new TileItem(12819, 1, near(1, 1)));
		host.tick();
		// The first recorded line is left out of the check, and the drop is followed by taking the
		// sigil.
		assertEquals(List.of("interact Fish", "interact Sigil"), client.record.subList(1, 3));
	}

	@Test
	void nothingIsDroppedOrTakenWhenTheCheapestItemIsWorthMoreThanTheLoot()
	{
		inBossRegion();
		// Every slot holds a 20,000,000 sigil and the ground item is a 9,000,000 godsword, so a
		// swap would lose value and nothing is touched.
		fillInventory(12819);
		client.groundItems.add(new TileItem(11804, 1, near(1, 1)));
		host.tick();
		assertTrue(client.record.stream().noneMatch(line -> line.startsWith("interact")));
		assertEquals(1, client.groundItems.size());
	}

	@Test
	void aCoreSpawningOnThePlayersTileGetsTheGodswordUsedAndIsAttacked()
	{
		client.inventory.add(new Item(11804, 1));
		// A core that spawns one tile away records nothing. Only the one on the player's own tile
		// gets the godsword used and is then attacked.
		NPC elsewhere = new NPC("Core", near(1, 0));
		host.eventBus.post(new NpcSpawned(elsewhere));
		assertTrue(client.record.isEmpty());

		NPC core = new NPC("Core", near(0, 0));
		host.eventBus.post(new NpcSpawned(core));
		assertEquals(List.of("interact Godsword", "interact Core"), client.record);
		assertEquals(core, client.localPlayer.getInteracting());
	}

	@Test
	void runIsTurnedOnWithEnoughEnergy()
	{
		// Energy 9 leaves run off and 10 turns it on, so the bar is 10 inclusive.
		client.runEnergy = 9;
		host.tick();
		assertFalse(client.runEnabled);

		client.runEnergy = 10;
		host.tick();
		assertTrue(client.runEnabled);
		assertTrue(client.record.contains("toggleRun"));
	}

	@Test
	void aBoostIsDrunkInTheRegionOnlyWhileFighting()
	{
		inBossRegion();
		host.configManager.set("boostPercentage", 60);
		// Being in the region is not enough. Only once the player has a target does the configured
		// 60 reach drinkBoostingPotion.
		host.tick();
		assertFalse(client.record.contains("drinkBoostingPotion 60"));

		client.localPlayer.interacting = new NPC("Boss", near(2, 2));
		host.tick();
		assertTrue(client.record.contains("drinkBoostingPotion 60"));
	}

	@Test
	void aFullInventoryRaisesTheBankingFlag()
	{
		host.tick();
		assertFalse(corp.shouldBank());
		fillInventory(385);
		host.tick();
		assertTrue(corp.shouldBank());
	}

	@Test
	void bankingWalksToTheNearestCommonBankThenWithdrawsAndLowersTheFlag()
	{
		host.configManager.set("bankLoadout", new LoadoutSelection(new BankLoadout("Trip", new InventorySetup(385, 385))));
		WorldArea nearest = new WorldArea(3190, 3190, 3, 3, 0);
		// The closest bank, at near(1, 1), has false as its last argument and is passed over. Of
		// the two marked true, near(-9, -9) is closer than near(100, 100), so its area is walked
		// to.
		client.banks.add(new BankLocation(new WorldArea(3201, 3201, 1, 1, 0), near(1, 1), false));
		client.banks.add(new BankLocation(nearest, near(-9, -9), true));
		client.banks.add(new BankLocation(new WorldArea(3300, 3300, 3, 3, 0), near(100, 100), true));
		corp.setShouldBank(true);
		host.tick();
		assertTrue(client.record.contains("walkTo " + nearest));
		assertEquals("Banking", currentTask());

		client.bankOpen = true;
		host.tick();
		assertTrue(client.record.contains("withdraw Trip"));
		assertEquals(2, client.inventory.size());
		// The flag stays raised right after withdrawing the Trip loadout's two items, and is
		// lowered after 21 more ticks.
		assertTrue(corp.shouldBank());
		for (int tick = 0; tick < 21; tick++)
		{
			host.tick();
		}
		assertFalse(corp.shouldBank());
	}

	@Test
	void hoppingClearsTheCrowdedFlag()
	{
		corp.setCrowded(true);
		host.eventBus.post(new GameStateChanged(GameState.LOGGED_IN));
		assertTrue(corp.isCrowded());
		host.eventBus.post(new GameStateChanged(GameState.HOPPING));
		assertFalse(corp.isCrowded());
	}

	@Test
	void lairTaskTakesThePassageWalksTeleportsOrChoosesDialogOptions()
	{
		inBossRegion();
		TileObject lair = new TileObject(676, "Lair", near(4, 0));
		client.objects.add(lair);
		// The lair tile is blocked, so the task goes through the passage next to the player
		// instead of walking there.
		client.objects.add(new TileObject(677, "Passage", near(1, 0)));
		client.blockedTiles.add(lair.getWorldLocation());
		host.tick();
		assertTrue(client.record.contains("interact Passage"));
		assertEquals("Entering corp lair", currentTask());

		client.blockedTiles.clear();
		host.tick();
		// Once the lair's tile is reachable it becomes the destination, and at full health there
		// is no house teleport.
		assertTrue(client.record.contains("setDestination " + lair.getWorldLocation()));
		assertFalse(client.record.contains("enterHouse"));

		client.localPlayer.location = lair.getWorldLocation();
		// Standing on the lair with health 98, one below the stub's 99, the task teleports to the
		// house.
		client.health = 98;
		host.tick();
		assertTrue(client.record.contains("enterHouse"));

		client.dialogOptions.add("option");
		host.tick();
		assertTrue(client.record.contains("chooseOption 1"));
	}

	@Test
	void houseTeleportHappensOutsideTheRegionOrWhenCrowded()
	{
		host.tick();
		assertTrue(client.record.contains("enterHouse"));
		assertEquals("Teleporting to house", currentTask());

		client.record.clear();
		inBossRegion();
		host.tick();
		assertFalse(client.record.contains("enterHouse"));

		corp.setCrowded(true);
		host.tick();
		assertTrue(client.record.contains("enterHouse"));
	}

	@Test
	void recoveryIsNeededForMissingSpecialHealthPrayerOrRunEnergy()
	{
		CorpTaskBase task = host.injector.getInstance(DrinkFromPoolTask.class);
		assertFalse(task.needsRecovery());
		// Each case lowers one value from the stub's starting state: special energy to 99 of 100,
		// health and prayer to 98 of 99, and run energy to 49. Run energy needs only 50, so it is
		// the one value that need not be full.
		client.specEnergy = 99;
		assertTrue(task.needsRecovery());
		client.specEnergy = 100;
		client.health = 98;
		assertTrue(task.needsRecovery());
		client.health = 99;
		client.prayerPoints = 98;
		assertTrue(task.needsRecovery());
		client.prayerPoints = 99;
		client.runEnergy = 49;
		assertTrue(task.needsRecovery());
		client.runEnergy = 50;
		assertFalse(task.needsRecovery());
	}
}
