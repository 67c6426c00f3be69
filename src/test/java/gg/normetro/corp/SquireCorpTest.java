/*
 * Checks the corp plugin's start and stop, its loot total and overlay text, and how the
 * LoadoutSelector counts special-attack hits to choose the next weapon loadout. Every test starts
 * with the player targeting the boss and with special attack on. The wield() and hit() helpers
 * post the game events the selector listens to, and the asserted counts trace which hits it
 * accepts.
 */
package gg.normetro.corp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.squire.tasks.LoadoutSelector;
import gg.normetro.client.PluginHost;
import gg.normetro.corp.overlay.CorpInfoBox;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import org.jfree.svg.SVGGraphics2D;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SquireCorpTest
{
	private final PluginHost host = new PluginHost();
	private final Client client = host.client;
	private final NPC boss = new NPC("Boss", new WorldPoint(3202, 3202, 0));
	private SquireCorp corp;
	private LoadoutSelector selector;

	@BeforeEach
	void start() throws Exception
	{
		corp = host.start(SquireCorp.class);
		selector = host.injector.getInstance(LoadoutSelector.class);
		client.localPlayer.interacting = boss;
		client.specEnabled = true;
	}

	// Wields the weapon and lets a tick pass, so that the selector samples it.
	private void wield(int weaponId)
	{
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(weaponId, 1));
		host.tick();
	}

	private void hit(int amount)
	{
		host.eventBus.post(new HitsplatApplied(boss, new Hitsplat(amount, true)));
	}

	@Test
	void startRegistersTheSelectorAndOverlayAndStopRemovesThem() throws Exception
	{
		// The test ticks twice before hitting, so the sample the selector judges by already has
		// the special on. After stop, the same hit adds nothing and the overlay is gone.
		wield(13576);
		host.tick();
		hit(10);
		assertEquals(1, selector.getDwhHits());
		assertTrue(host.overlayManager.getOverlays().get(0) instanceof CorpInfoBox);

		host.stop();
		hit(10);
		assertEquals(1, selector.getDwhHits());
		assertTrue(host.overlayManager.getOverlays().isEmpty());
	}

	@Test
	void lootAddsQuantityTimesPriceOfEachStack()
	{
		client.itemDefinitions.put(385, new ItemComposition("Fish", 900, true));
		client.itemDefinitions.put(13576, new ItemComposition("Warhammer", 1000, true));
		// Ten fish at 900 plus two warhammers at 1000 make 11000.
		host.eventBus.post(new NpcLootReceived(List.of(new ItemStack(385, 10), new ItemStack(13576, 2))));
		assertEquals(11000, corp.getLootValue());
	}

	@Test
	void overlayDrawsTaskLootFlagsAndSpecialFigures()
	{
		client.itemDefinitions.put(385, new ItemComposition("Fish", 900, true));
		host.eventBus.post(new NpcLootReceived(List.of(new ItemStack(385, 10))));
		wield(13576);
		host.tick();
		hit(5);
		hit(5);
		wield(19675);
		hit(5);
		wield(6746);
		hit(5);
		hit(5);
		wield(11804);
		hit(123);
		corp.setShouldBank(true);

		SVGGraphics2D graphics = new SVGGraphics2D(400, 300);
		host.overlayManager.getOverlays().get(0).render(graphics);
		List<String> drawn = new ArrayList<>();
		Matcher text = Pattern.compile(">([^<]*)</text>").matcher(graphics.getSVGElement());
		while (text.find())
		{
			drawn.add(text.group(1));
		}
		String loot = drawn.stream().filter(line -> line.startsWith("9000")).findFirst().orElseThrow();
		// Each value must be drawn, and in this order: the task name and the loot line (10 fish at
		// 900 start it with 9000). Next come the flags true and false, then 2 warhammer hits, 3
		// hits with 19675 and 6746 together, and the 123 figure.
		List<Integer> places = Stream.of(corp.getManager().getCurrentTask(), loot, "true", "false", "2", "3", "123")
			.map(drawn::indexOf).collect(Collectors.toList());
		assertFalse(places.contains(-1));
		assertEquals(places.stream().sorted().collect(Collectors.toList()), places);
	}

	@Test
	void aHitCountsOnlyWhenMineNonZeroOnTheTargetWithSpecialOnTheTickBefore()
	{
		wield(13576);
		// A hit is judged by the special state sampled one tick before the latest tick. Right
		// after the single wield tick the hit is rejected, yet after one more tick with special
		// off, a hit still counts.
		hit(10);
		assertEquals(0, selector.getDwhHits(), "special was off the tick before");

		client.specEnabled = false;
		host.tick();
		// Zero damage, a hit not marked mine, and a hit on the player itself are all ignored.
		hit(0);
		host.eventBus.post(new HitsplatApplied(boss, new Hitsplat(10, false)));
		host.eventBus.post(new HitsplatApplied(client.localPlayer, new Hitsplat(10, true)));
		assertEquals(0, selector.getDwhHits());
		hit(10);
		assertEquals(1, selector.getDwhHits(), "special was on the tick before, though off now");

		client.specEnabled = true;
		client.equipment.remove(EquipmentInventorySlot.WEAPON);
		// Two ticks let the no-weapon state reach the sample that hits are judged by.
		host.tick();
		host.tick();
		hit(10);
		assertEquals(1, selector.getDwhHits(), "a hit with no weapon goes to no weapon's count");
	}

	@Test
	void loadoutGoesFromWarhammerToArclightToGodswordToNone()
	{
		wield(13576);
		host.tick();
		for (int i = 0; i < 3; i++)
		{
			hit(1);
		}
		// The warhammer loadout lasts three hits and the fourth moves on to 19675. Each loadout
		// index is a weapon id, with -1 for none.
		assertEquals(13576, selector.getLoadoutIndex());
		hit(1);
		assertEquals(19675, selector.getLoadoutIndex());

		wield(19675);
		for (int i = 0; i < 3; i++)
		{
			hit(1);
		}
		wield(6746);
		for (int i = 0; i < 3; i++)
		{
			hit(1);
		}
		// Hits with 19675 and 6746 count together: six keep 19675 and the seventh moves on to
		// 11804.
		assertEquals(19675, selector.getLoadoutIndex());
		hit(1);
		assertEquals(11804, selector.getLoadoutIndex());

		wield(11804);
		// With 11804, one hit of 399 keeps it, and a further hit of 1 ends the sequence at -1.
		hit(399);
		assertEquals(11804, selector.getLoadoutIndex());
		hit(1);
		assertEquals(-1, selector.getLoadoutIndex());
	}

	@Test
	void lostConnectionOrLoginScreenClearsTheCounts()
	{
		wield(13576);
		host.tick();
		hit(1);
		// Logging in keeps the count, and losing the connection clears it. After the login screen
		// it reads 0 again.
		host.eventBus.post(new GameStateChanged(GameState.LOGGED_IN));
		assertEquals(1, selector.getDwhHits());
		host.eventBus.post(new GameStateChanged(GameState.CONNECTION_LOST));
		assertEquals(0, selector.getDwhHits());

		hit(1);
		host.eventBus.post(new GameStateChanged(GameState.LOGIN_SCREEN));
		assertEquals(0, selector.getDwhHits());
	}
}
