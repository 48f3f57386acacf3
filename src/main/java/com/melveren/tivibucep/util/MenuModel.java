/*
 * Plain holder for one menu entry: a title, an Integer image value and a list of name/value sub
 * items, with only getters and setters.
 */
package com.melveren.tivibucep.util;

import com.melveren.tivibucep.retrofit.model.NameValuePair;

import java.util.List;

public class MenuModel {
        private String mainMenu;
        private Integer mainImage;
        /**
         * Null until set; the getter returns the very list it was given.
         */
        private List<NameValuePair> subMenuList;

    public Integer getMainImage() {
        return mainImage;
    }

    public void setMainImage(Integer mainImage) {
        this.mainImage = mainImage;
    }

    public String getMainMenu() {
        return mainMenu;
    }

    public void setMainMenu(String mainMenu) {
        this.mainMenu = mainMenu;
    }

    public List<NameValuePair> getSubMenuList() {
        return subMenuList;
    }

    public void setSubMenuList(List<NameValuePair> subMenuList) {
        this.subMenuList = subMenuList;
    }
}
