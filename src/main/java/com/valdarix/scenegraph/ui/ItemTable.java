/*
 * Shows a list of items as a vertical stack of cells inside a ScrollPane and keeps a set of
 * selected items. Each setItems call, and every selection change through refresh, discards all
 * cells and builds new ones of the given cell class. Each new cell gets its item and its selected
 * flag, and its select and click callbacks are forwarded to the table's public signals.
 */
package com.valdarix.scenegraph.ui;

import app.ui.Group;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.listeners.ItemListeners;
import ui.listeners.ValueListeners;

public class ItemTable<Item, Cell extends Group & TableCell<Item>> extends Group {
    public final ItemListeners<Item> itemSelectedSignal = new ItemListeners<>();
    public final ValueListeners<Item> itemClickedSignal = new ValueListeners<>();
    private final Group content;
    private final ScrollPane scrollPane;
    private final Class<Cell> cellType;
    private List<Item> items;
    /**
     * A HashSet, so selection depends on the items' equals and hashCode, and selecting the same
     * item twice has no further effect.
     */
    private Set<Item> selectedItems = new HashSet<>();

    public ItemTable(Class<Cell> cellType) {
        this.cellType = cellType;
        content = new Group();
        scrollPane = new ScrollPane(content);
        add(scrollPane);
    }

    /**
     * Builds a cell through its public no-argument constructor; any reflective failure is rethrown
     * as a RuntimeException.
     */
    private Cell createCell() {
        try {
            return cellType.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Failed to init table cell", e);
        }
    }

    public void deselectItem(Item item) {
        selectedItems.remove(item);
        invalidateLayout();
    }

    public void selectItem(Item item) {
        selectedItems.add(item);
        invalidateLayout();
    }

    public void setItems(List<Item> items) {
        // Null is treated as an empty list, which also covers a refresh before any items were set.
        if (items == null) {
            items = Collections.emptyList();
        }
        this.items = items;
        content.removeAll();
        // Cells are stacked by their heights: heights 40, 50 and 40 give y values of 0, 40 and 90
        // and a content height of 130.
        int y = 0;
        for (Item item : items) {
            Cell cell = createCell();
            // Each cell takes the table width at build time; a later setWidth reaches the cells
            // only on the next rebuild.
            cell.setWidth(getWidth());
            cell.setY(y);
            cell.setItem(item);
            final ItemTable<Item, Cell> table = this;
            cell.onSelect(table::onItemSelected);
            cell.onClick2(table::onItemClicked);
            cell.setSelected(selectedItems.contains(item));
            content.add(cell);
            y += cell.getHeight();
        }
        content.setHeight(y);
    }

    public void selectOnly(Item item) {
        selectedItems.clear();
        selectItem(item);
    }

    @Override
    public Group setHeight(float height) {
        scrollPane.setHeight(height);
        return super.setHeight(height);
    }

    @Override
    public Group setWidth(float width) {
        scrollPane.setWidth(width);
        return super.setWidth(width);
    }

    private void onItemClicked(Item item) {
        itemClickedSignal.dispatchValue(item);
    }

    private void onItemSelected(Item item) {
        itemSelectedSignal.dispatchItem(item);
    }

    private void invalidateLayout() {
        refresh();
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public boolean isSelected(Item item) {
        return selectedItems.contains(item);
    }

    public void refresh() {
        setItems(items);
    }
}
