package app.loader;

import android.content.Context;
import android.os.Bundle;

import config.LoaderConfig;

import java.util.List;

import item.ItemModel;

public class ItemHolder {

    /**
     * @param items   La liste des items à stocker dans l'élément.
     */
    public ItemHolder(Context context, List<ItemModel> items, Bundle options, LoaderConfig config) {

        // Only items is kept; context, options and config are not stored.
        this.items = items;
    }

    private final List<ItemModel> items;
}
