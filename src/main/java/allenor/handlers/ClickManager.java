/*
 * Listens for clicks in two plugin menus, telling them apart by comparing the inventory title with
 * colour-translated message strings. It also listens for interactions by players inside an arena.
 * In the arenas menu, a clicked item's colour-stripped display name is taken as the arena name,
 * and the player is added to that arena. In the shop menu, the item's material picks one purchase:
 * the player needs a permission, is charged a price read from the config at click time through the
 * player's data manager, and receives one unit of a pass or extra. A player in an arena who clicks
 * while holding the configured leave item leaves the arena.
 */
package allenor.handlers;

import epic.main.AlleNor;
import epic.main.AlleNorConfigManager;
import epic.main.PlayerDataManager;

import epicmurdermystery.api.EpicAlleNor;

import allenor.managers.Arena;
import allenor.managers.GameManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import util.Utils;

public class ClickManager implements Listener {
    /**
     * These three are fetched once when the listener is constructed, so the plugin and its config
     * manager must be set up first.
     */
    private EpicAlleNor api = AlleNor.getAPI();
    private FileConfiguration mes = AlleNorConfigManager.getInstance().getMessages();
    private FileConfiguration cg = AlleNor.getInstance().getConfig();

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Cast without a check, so the clicking entity must be a Player.
        Player p = (Player) e.getWhoClicked();
        // The title is matched against the translated message text, so changing MenuArenasTitle
        // changes which inventory counts as this menu.
        if (api.getInventoryTitle(e).equals(Utils.chat(mes.getString("MenuArenasTitle")))) {
            // Empty slots, air and missing slot data cancel the click and stop there, so nothing
            // can be put into an empty slot of the menu.
            if (e.getCurrentItem() == null || e.getSlotType() == null || e.getCurrentItem().getType() == Material.AIR
                    || e.getInventory() == null) {
                e.setCancelled(true);
                return;
            }
            // Items without meta pass through with the click left uncancelled; items with meta are
            // locked in place before anything else happens.
            if (e.getCurrentItem().hasItemMeta()) {
                e.setCancelled(true);
                // Shift-clicks are only cancelled, so they never join an arena or buy anything.
                if (e.isShiftClick()) {
                    e.setCancelled(true);
                    return;
                }
                GameManager mm = AlleNor.getGameManager();
                ItemStack s = e.getCurrentItem();
                if (s != null) {
                    // The display name may carry colour codes; stripping them gives the name the
                    // game manager looks up, so menu items must be named exactly after their
                    // arenas.
                    String prefix = s.getItemMeta().getDisplayName();
                    // Checked before getArena, so an unknown name sends a message instead of
                    // reaching getArena.
                    if (!mm.exists(ChatColor.stripColor(prefix))) {
                        p.sendMessage(Utils.chat(mes.getString("DoesNotExist")));
                        return;
                    }
                    Arena arena = mm.getArena(ChatColor.stripColor(prefix));
                    arena.add(p);
                }
            }
        } else if (api.getInventoryTitle(e).equals(Utils.chat(mes.getString("ShopTitleMenu")))) {
            if (e.getCurrentItem() == null || e.getSlotType() == null || e.getCurrentItem().getType() == Material.AIR
                    || e.getInventory() == null) {
                e.setCancelled(true);
                return;
            }
            if (e.getCurrentItem().hasItemMeta()) {
                e.setCancelled(true);
                if (e.isShiftClick()) {
                    e.setCancelled(true);
                    return;
                }
                ItemStack s = e.getCurrentItem();
                // Looked up by the buyer's UUID; every purchase below goes through this object's
                // money check and deduction.
                PlayerDataManager pm = AlleNor.getInstance().getPlayerDataManager(p.getUniqueId());
                // Prices are read on every click, so config edits apply without recreating the
                // listener; a missing key reads as 0 from FileConfiguration.getInt.
                int murderer = cg.getInt("PriceToBuyRoleMurderer");
                int detec = cg.getInt("PriceToBuyRoleDetective");
                int accomp = cg.getInt("PriceToBuyRoleAccomplice");
                int assist = cg.getInt("PriceToBuyRoleAssistant");
                int goldm1 = cg.getInt("PriceToBuyGoldMultiplierAxe");
                int goldm2 = cg.getInt("PriceToBuyGoldMultiplierSword");
                int fakeino = cg.getInt("PriceToBuyFakeInnocent");
                // The keys ArrowExtras and SnowBalls supply the arrow and snowball prices.
                int arrows = cg.getInt("ArrowExtras");
                int balls = cg.getInt("SnowBalls");
                // Each material maps to one purchase, and since the materials differ, at most one
                // of the following blocks matches a click; a failed permission or money check
                // sends a message and falls through the remaining blocks without effect.
                if (s != null && s.getType() == Material.GOLD_AXE) {
                    if (p.hasPermission("mm.user.shop.buy.gm1")) {
                        String itemname = s.getItemMeta().getDisplayName();
                        // Charged at the gm1 price, this purchase grants one first gold multiplier
                        // and also one accomplice pass.
                        if (pm.checkMoney(goldm1)) {
                            pm.takeMoney(goldm1);
                            pm.addGoldMultiplierOne(1);
                            pm.addAccomplicePass(1);
                            p.sendMessage(Utils.chat(mes.getString("ProperlyPurchased").replace("%item%", itemname)));
                            // The sound name must be a Sound constant; an unknown name makes
                            // valueOf throw after the money has been taken, the item granted and
                            // the message sent.
                            p.playSound(p.getLocation(), Sound.valueOf(cg.getString("SoundWhenBuyingAnObject")), 1, 1);
                            // Returning ends the click after one successful purchase.
                            return;
                        } else {
                            p.sendMessage(Utils.chat(mes.getString("InsufficientFunds")));
                        }
                    } else {
                        p.sendMessage(Utils.chat(mes.getString("YouDontHavePermission")));
                    }
                }
                if (s != null && s.getType() == Material.GOLD_SWORD) {
                    if (p.hasPermission("mm.user.shop.buy.gm2")) {
                        String itemname = s.getItemMeta().getDisplayName();
                        // Charged at the gm2 price, this purchase grants one murderer pass and one
                        // second gold multiplier.
                        if (pm.checkMoney(goldm2)) {
                            pm.takeMoney(goldm2);
                            pm.addMurdererPass(1);
                            pm.addGoldMultiplierTwo(1);
                            p.sendMessage(Utils.chat(mes.getString("ProperlyPurchased").replace("%item%", itemname)));
                            p.playSound(p.getLocation(), Sound.valueOf(cg.getString("SoundWhenBuyingAnObject")), 1, 1);
                            return;
                        } else {
                            p.sendMessage(Utils.chat(mes.getString("InsufficientFunds")));
                        }
                    } else {
                        p.sendMessage(Utils.chat(mes.getString("YouDontHavePermission")));
                    }
                }
                // The iron axe and iron sword sell the accomplice pass and the murderer pass on
                // their own, each at its own price.
                if (s != null && s.getType() == Material.IRON_AXE) {
                    if (p.hasPermission("mm.user.shop.buy.accomplicepass")) {
                        String itemname = s.getItemMeta().getDisplayName();
                        if (pm.checkMoney(accomp)) {
                            pm.takeMoney(accomp);
                            pm.addAccomplicePass(1);
                            p.sendMessage(Utils.chat(mes.getString("ProperlyPurchased").replace("%item%", itemname)));
                            p.playSound(p.getLocation(), Sound.valueOf(cg.getString("SoundWhenBuyingAnObject")), 1, 1);
                            return;
                        } else {
                            p.sendMessage(Utils.chat(mes.getString("InsufficientFunds")));
                        }
                    } else {
                        p.sendMessage(Utils.chat(mes.getString("YouDontHavePermission")));
                    }
                }
                if (s != null && s.getType() == Material.IRON_SWORD) {
                    if (p.hasPermission("mm.user.shop.buy.murdererpass")) {
                        String itemname = s.getItemMeta().getDisplayName();
                        if (pm.checkMoney(murderer)) {
                            pm.takeMoney(murderer);
                            pm.addMurdererPass(1);
                            p.sendMessage(Utils.chat(mes.getString("ProperlyPurchased").replace("%item%", itemname)));
                            p.playSound(p.getLocation(), Sound.valueOf(cg.getString("SoundWhenBuyingAnObject")), 1, 1);
                            return;
                        } else {
                            p.sendMessage(Utils.chat(mes.getString("InsufficientFunds")));
                        }
                    } else {
                        p.sendMessage(Utils.chat(mes.getString("YouDontHavePermission")));
                    }
                }
                // Gold horse armour sells the assistant pass at the PriceToBuyRoleAssistant price.
                if (s != null && s.getType() == Material.GOLD_BARDING) {
                    if (p.hasPermission("mm.user.shop.buy.assistantpass")) {
                        String itemname = s.getItemMeta().getDisplayName();
                        if (pm.checkMoney(assist)) {
                            pm.takeMoney(assist);
                            pm.addAssistantPass(1);
                            p.sendMessage(Utils.chat(mes.getString("ProperlyPurchased").replace("%item%", itemname)));
                            p.playSound(p.getLocation(), Sound.valueOf(cg.getString("SoundWhenBuyingAnObject")), 1, 1);
                            return;
                        } else {
                            p.sendMessage(Utils.chat(mes.getString("InsufficientFunds")));
                        }
                    } else {
                        p.sendMessage(Utils.chat(mes.getString("YouDontHavePermission")));
                    }
                }
                // The arrow sells one extra arrow at the ArrowExtras price.
                if (s != null && s.getType() == Material.ARROW) {
                    if (p.hasPermission("mm.user.shop.buy.arrowextra")) {
                        String itemname = s.getItemMeta().getDisplayName();
                        if (pm.checkMoney(arrows)) {
                            pm.takeMoney(arrows);
                            pm.addArrowExtra(1);
                            p.sendMessage(Utils.chat(mes.getString("ProperlyPurchased").replace("%item%", itemname)));
                            p.playSound(p.getLocation(), Sound.valueOf(cg.getString("SoundWhenBuyingAnObject")), 1, 1);
                            return;
                        } else {
                            p.sendMessage(Utils.chat(mes.getString("InsufficientFunds")));
                        }
                    } else {
                        p.sendMessage(Utils.chat(mes.getString("YouDontHavePermission")));
                    }
                }
                // The compass is charged the PriceToBuyFakeInnocent price and grants a fake
                // detective pass.
                if (s != null && s.getType() == Material.COMPASS) {
                    if (p.hasPermission("mm.user.shop.buy.fakedetective")) {
                        String itemname = s.getItemMeta().getDisplayName();
                        if (pm.checkMoney(fakeino)) {
                            pm.takeMoney(fakeino);
                            pm.addFakeDetectivePass(1);
                            p.sendMessage(Utils.chat(mes.getString("ProperlyPurchased").replace("%item%", itemname)));
                            p.playSound(p.getLocation(), Sound.valueOf(cg.getString("SoundWhenBuyingAnObject")), 1, 1);
                            return;
                        } else {
                            p.sendMessage(Utils.chat(mes.getString("InsufficientFunds")));
                        }
                    } else {
                        p.sendMessage(Utils.chat(mes.getString("YouDontHavePermission")));
                    }
                }
                // The bow sells the detective pass at the PriceToBuyRoleDetective price.
                if (s != null && s.getType() == Material.BOW) {
                    if (p.hasPermission("mm.user.shop.buy.detectivepass")) {
                        String itemname = s.getItemMeta().getDisplayName();
                        if (pm.checkMoney(detec)) {
                            pm.takeMoney(detec);
                            pm.addDetectivePass(1);
                            p.sendMessage(Utils.chat(mes.getString("ProperlyPurchased").replace("%item%", itemname)));
                            p.playSound(p.getLocation(), Sound.valueOf(cg.getString("SoundWhenBuyingAnObject")), 1, 1);
                            return;
                        } else {
                            p.sendMessage(Utils.chat(mes.getString("InsufficientFunds")));
                        }
                    } else {
                        p.sendMessage(Utils.chat(mes.getString("YouDontHavePermission")));
                    }
                }
                // The snowball purchase adds one snowball, one unit per purchase like every other
                // item here.
                if (s != null && s.getType() == Material.SNOW_BALL) {
                    if (p.hasPermission("mm.user.shop.buy.snowballs")) {
                        String itemname = s.getItemMeta().getDisplayName();
                        if (pm.checkMoney(balls)) {
                            pm.takeMoney(balls);
                            pm.addSnowBall(1);
                            p.sendMessage(Utils.chat(mes.getString("ProperlyPurchased").replace("%item%", itemname)));
                            p.playSound(p.getLocation(), Sound.valueOf(cg.getString("SoundWhenBuyingAnObject")), 1, 1);
                            return;
                        } else {
                            p.sendMessage(Utils.chat(mes.getString("InsufficientFunds")));
                        }
                    } else {
                        p.sendMessage(Utils.chat(mes.getString("YouDontHavePermission")));
                    }
                }
            }
        }

    }

    @EventHandler
    public void onLeaver(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // Read fresh on each interaction, shadowing the field, so the leave material follows the
        // current config object.
        FileConfiguration cg = AlleNor.getInstance().getConfig();
        ItemStack s = api.getItemInMainHand(p);
        GameManager gm = AlleNor.getGameManager();
        if (gm.isInArena(p)) {
            // These four actions cover every left or right click on air or a block, leaving out
            // only physical actions such as stepping on a pressure plate.
            if (e.getAction().equals(Action.LEFT_CLICK_BLOCK) || e.getAction().equals(Action.LEFT_CLICK_AIR)
                    || e.getAction().equals(Action.RIGHT_CLICK_AIR)
                    || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                // The config value must be a Material constant name, or valueOf throws on every
                // click by an arena player; any item of that type in the main hand counts as a
                // leave request, whatever its name or meta.
                if (s.getType() != null && s.getType().equals(Material.valueOf(cg.getString("MaterialOfTheLeaveItemLobby")))) {
                	// Looked up again by player after isInArena confirmed the player is in one.
                	Arena arena = gm.getArenaByPlayer(p);
                	arena.leave(p);
                }
            }
        }
    }
}
