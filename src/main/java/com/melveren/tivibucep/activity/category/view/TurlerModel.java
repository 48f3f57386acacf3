package com.melveren.tivibucep.activity.category.view;

/**
 * One tile of the fixed genre ("Türler") row: category path, title, icon resource and the
 * category's position value.
 */
public class TurlerModel {

    private String id;
    private String title;
    private int icon;
    private String ttgCategoryPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTtgCategoryPosition(String ttgCategoryPosition) {
        this.ttgCategoryPosition = ttgCategoryPosition;
    }
}
