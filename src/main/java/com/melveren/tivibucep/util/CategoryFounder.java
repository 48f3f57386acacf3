/*
 * Looks up the direct sub categories of the category whose id matches a given string, anywhere in
 * a VodCategory tree. getCategory serialises the root category to a Gson JSON tree, and getElement
 * walks that tree depth first. The matching "subCategories" node is then converted back into a
 * list of VodCategory. The lazily created shared instance carries no state between calls.
 */
package com.melveren.tivibucep.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melveren.tivibucep.retrofit.model.VodCategory;

import java.util.List;

public class CategoryFounder {

    private static CategoryFounder instance;

    public static CategoryFounder getInstance() {
        if (instance == null) {
            instance = new CategoryFounder();
        }
        return instance;
    }

    public List<VodCategory> getCategory( VodCategory category, String id) {

        Gson gson = new Gson();
        String json = gson.toJson(category);

        JsonElement element = gson.fromJson (json, JsonElement.class);

        // When no id matches, getElement returns null and Gson converts a null element to null, so
        // callers receive null rather than an empty list.
        return  gson.fromJson(getElement(element, id), new TypeToken<List<VodCategory>>(){}.getType());

    }

    // Recursively searches the category tree for the given id and returns its sub categories
    private JsonElement getElement( JsonElement element, String name )
    {
        if( element.isJsonObject() )
        {
            JsonObject jElement = element.getAsJsonObject();
            if ( name.equalsIgnoreCase(jElement.get("id").getAsString()) ){
                return jElement.get( "subCategories" );
            } else {
                return getElement(jElement.get("subCategories"), name);
            }
        }
        else if( element.isJsonArray() )
        {
            JsonElement subElement;
            for( JsonElement jElement : element.getAsJsonArray() )
            {
                subElement = getElement ( jElement, name );
                if( subElement != null )
                    return subElement;
            }
        }
        return null;
    }
}
