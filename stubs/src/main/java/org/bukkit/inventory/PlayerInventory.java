// Stand-in for the Paper API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[40];

    public int getSize() { return slots.length; }
    public ItemStack getItem(int index) { return slots[index]; }
    public void setItem(int index, ItemStack item) { slots[index] = item; }
    public ItemStack getItem(EquipmentSlot slot) { return slots[36 + slot.ordinal()]; }
    public void setItem(EquipmentSlot slot, ItemStack item) { slots[36 + slot.ordinal()] = item; }

    /**
     * Always slot 0; Bukkit uses the held hotbar slot.
     */
    public ItemStack getItemInMainHand() { return slots[0] == null ? new ItemStack(Material.AIR) : slots[0]; }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // Bukkit also merges into matching stacks.
            int free = Arrays.asList(slots).subList(0, 36).indexOf(null);
            if (free < 0) {
                left.put(i, items[i]);
            } else {
                slots[free] = items[i];
            }
        }
        return left;
    }
}
