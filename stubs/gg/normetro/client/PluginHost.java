// Stand-in for the game client: its part in starting a plugin (injector, start-up, ticks, events), run as an example.
package gg.normetro.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.corp.SquireCorp;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.squire.LoadoutSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class PluginHost
{
	public final Client client = new Client();
	public final ConfigManager configManager = new ConfigManager();
	public final EventBus eventBus = new EventBus();
	public final OverlayManager overlayManager = new OverlayManager();
	public Injector injector;
	private Plugin plugin;

	// As the client loads a plugin: a child injector binds the instance and installs it as a module.
	public <T extends Plugin> T start(Class<T> type) throws Exception
	{
		Injector parent = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.requestStaticInjection(Static.class);
		});
		T instance = type.getDeclaredConstructor().newInstance();
		injector = parent.createChildInjector(binder -> binder.bind(type).toInstance(instance), instance);
		plugin = instance;
		eventBus.register(instance);
		instance.startUp();
		return instance;
	}

	public void tick()
	{
		client.tickCount++;
		eventBus.post(new GameTick());
	}

	public void stop() throws Exception
	{
		plugin.shutDown();
		eventBus.unregister(plugin);
	}

	// Starts the plugin in a small scene, runs some ticks, writes the overlay to the PNG named, and stops.
	public static void main(String[] args) throws Exception
	{
		PluginHost host = new PluginHost();
		Client client = host.client;
		client.mapRegions = new int[] {11844};
		client.localPlayer.location = new WorldPoint(2988, 4381, 2);
		client.itemDefinitions.put(13576, new ItemComposition("Warhammer", 40000000, true));
		client.itemDefinitions.put(385, new ItemComposition("Fish", 900, true));
		client.itemDefinitions.put(12819, new ItemComposition("Sigil", 20000000, true));
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(13576, 1));
		client.groundItems.add(new TileItem(12819, 1, new WorldPoint(2990, 4383, 2)));
		host.configManager.set("bankLoadout", new LoadoutSelection(new BankLoadout("Trip", new InventorySetup(385, 385))));

		SquirePlugin plugin = host.start(SquireCorp.class);
		for (int tick = 1; tick <= 4; tick++)
		{
			int done = client.record.size();
			host.tick();
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + client.record.subList(done, client.record.size()));
		}
		host.eventBus.post(new NpcLootReceived(List.of(new ItemStack(385, 10))));

		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		Dimension size = host.overlayManager.getOverlays().get(0).render(graphics);
		graphics.dispose();
		ImageIO.write(image.getSubimage(0, 0, size.width, size.height), "png", new File(args.length > 0 ? args[0] : "overlay.png"));
		System.out.println("overlay: " + size.width + "x" + size.height);
		host.stop();
	}
}
